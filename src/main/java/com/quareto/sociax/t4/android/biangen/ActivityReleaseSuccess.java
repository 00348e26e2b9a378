/*
 * Confirms a published request by echoing the service type, tag and description from its launching
 * intent. showReleaseInfo runs once from onCreate after the views are bound. The back button
 * closes the screen. The other button opens ActivityMyRelease and also closes this screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class ActivityReleaseSuccess extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_user_need)
    TextView mTvUserNeed;
    @BindView(R.id.tv_miaosu)
    TextView mTvMiaosu;
    @BindView(R.id.look_table)
    TextView mLookTable;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);
        ButterKnife.bind(this);

        showReleaseInfo();
    }

    public void showReleaseInfo() {
        // Missing extras come back as null and are joined as the text "null".
        String servertype = getIntent().getStringExtra("servertype");
        String tag = getIntent().getStringExtra("tag");
        String detail = getIntent().getStringExtra("detail");
        // For example, servertype "X" and tag "Y" produce "我需要X要求: Y".
        mTvUserNeed.setText("我需要"+servertype+"要求: "+tag);
        mTvMiaosu.setText(detail);
    }

    @OnClick({R.id.tv_title_left, R.id.look_table})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.look_table:
                Intent intent = new Intent(this, ActivityMyRelease.class);
                startActivity(intent);
                // Finishing after the start means Back from the release list does not return to
                // this confirmation.
                finish();
                break;
        }
    }
}
