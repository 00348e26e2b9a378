/*
 * Shows one post that the caller passes in.
 */
package com.quareto.sociax.t4.android.weiba;

import android.os.Bundle;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.model.ModelPost;

/**
 * 帖子详情：标题、作者、时间和正文
 */
public class ActivityPostDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // The caller must put a ModelPost under "post", because the four text views below are
        // filled straight from it.
        ModelPost post = getIntent().getParcelableExtra("post");
        ((TextView) findViewById(R.id.tv_title)).setText(post.getTitle());
        ((TextView) findViewById(R.id.tv_user_name)).setText(post.getUname());
        ((TextView) findViewById(R.id.tv_time)).setText(post.getCtime());
        ((TextView) findViewById(R.id.tv_content)).setText(post.getContent());
    }
}
