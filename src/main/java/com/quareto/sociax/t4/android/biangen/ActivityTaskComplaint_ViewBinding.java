/*
 * Connects ActivityTaskComplaint to its layout. Each required view is looked up in source and cast
 * into the matching field. The back image and the submit button get debounced listeners that both
 * call the activity's onClick(View). unbind undoes this by nulling every field and listener, and a
 * second call throws.
 */
package com.quareto.sociax.t4.android.biangen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.img.NoScrollGridView;

public class ActivityTaskComplaint_ViewBinding<T extends ActivityTaskComplaint> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener after the activity's own field has been set to null.
   */
  private View titleLeftView;

  private View nextButtonView;

  @UiThread
  public ActivityTaskComplaint_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'mTvTitleLeft' and method 'onClick'");
    target.mTvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'mTvTitleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mGridPhoto = Utils.findRequiredViewAsType(source, R.id.grid_photo, "field 'mGridPhoto'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mButtonNext' and method 'onClick'");
    target.mButtonNext = Utils.castView(view, R.id.button_next, "field 'mButtonNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    // The title bar id comes from the com.quareto.tschat R class, unlike the other ids.
    target.mRlTitle = Utils.findRequiredViewAsType(source, com.quareto.tschat.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mLinZhuyi = Utils.findRequiredViewAsType(source, R.id.lin_zhuyi, "field 'mLinZhuyi'", LinearLayout.class);
    target.mTvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'mTvTishi'", TextView.class);
    target.mEdAppleDetail = Utils.findRequiredViewAsType(source, R.id.ed_apple_detail, "field 'mEdAppleDetail'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitleLeft = null;
    target.mGridPhoto = null;
    target.mButtonNext = null;
    target.mTvTitleCenter = null;
    target.mRlTitle = null;
    target.mLinZhuyi = null;
    target.mTvTishi = null;
    target.mEdAppleDetail = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
