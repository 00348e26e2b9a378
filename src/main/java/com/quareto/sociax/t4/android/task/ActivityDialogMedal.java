/*
 * Full-screen medal popup that loads the image named by the "show" extra into imageView through
 * ImageLoadHelper, and closes when the X button is tapped. The loading listener alone drives what
 * becomes visible: the progress bar while loading, then the image and the close button.
 */
package com.quareto.sociax.t4.android.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanyes.sociax.android.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.img.ImageLoadHelper;

public class ActivityDialogMedal extends Activity {
	private ImageView imageView;
	private ProgressBar progressBar;
	private ImageButton closeButton;
	private Quareto app;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_medal);
		app = (Quareto) getApplicationContext();
		
		 imageView = (ImageView)findViewById(R.id.iv_show);
		 closeButton = (ImageButton)findViewById(R.id.x);
		 progressBar = (ProgressBar)findViewById(R.id.progress);
		 
		 closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
		 
		 Intent intent = getIntent();
		 // Without an intent no load starts, and the listener below is never attached.
		 if(intent != null){
			 String show = intent.getStringExtra("show");
			 // The first callback shows the progress bar. The one with a FailReason toasts and
			 // closes. The one with a Bitmap shows the image, and a cancelled load closes the screen.
			 ImageLoadHelper.getInstance().displayImage(show,imageView, new ImageLoadingListener() {
				
				
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					Toast.makeText(ActivityDialogMedal.this, "获取失败", 500).show();
					finish();
				}
				
				
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
					// The image, the close button and the hidden progress bar change only here,
					// once a bitmap has arrived.
					imageView.setImageBitmap(bitmap);
					imageView.setVisibility(View.VISIBLE);
					closeButton.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
					
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
					finish();
				}
				
			});
		 }
		
	}
}
