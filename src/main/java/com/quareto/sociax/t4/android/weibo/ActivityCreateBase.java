/*
 * Posts a title and body through TopicSearchApi.createPost, optionally with the shared image
 * selection. The "type" extra picks the mode once in onCreate and defaults to 25, and the label
 * shows how many images are attached. On success the shared selection is emptied and the screen
 * closes. On error the selection stays for another try.
 */
package com.quareto.sociax.t4.android.weibo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.img.ImageSelection;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 发帖：type 25 为文字，26 带上已选的图片；帖子发到当前的资讯版块
 */
public class ActivityCreateBase extends BaseActivity {

    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        titleEdit = (EditText) findViewById(R.id.ed_title);
        contentEdit = (EditText) findViewById(R.id.ed_content);
        // Any type other than 26, including a missing extra, means a text-only post.
        final boolean withImages = getIntent().getIntExtra("type", 25) == 26;
        ((TextView) findViewById(R.id.tv_images)).setText(withImages ? "图片 " + ImageSelection.selectedPaths.size() + " 张" : "");
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(withImages);
            }
        });
    }

    private void send(boolean withImages) {
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入标题和内容");
            return;
        }
        // Posts to board 1 when the home page type is "dynamic", and to board 0 otherwise.
        int weibaId = "dynamic".equals(Quareto.getHomePageType()) ? 1 : 0;
        new Api.TopicSearchApi().createPost(Quareto.getCurrentUser().getUid(), weibaId, title, content,
                withImages ? ImageSelection.selectedPaths : null, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Clearing here stops these images from being attached to the next post.
                        ImageSelection.selectedPaths.clear();
                        ToastUtils.showToast("发布成功");
                        finish();
                    }

                    @Override
                    public void onError(Object errorMsg) {
                        ToastUtils.showToast(String.valueOf(errorMsg));
                    }
                });
    }
}
