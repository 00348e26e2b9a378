/*
 * Department directory screen. It shows the directories layout, binds a back button, a title and
 * thirteen image views, and sets the title text. Only the back button has a click handler here,
 * and it closes the screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 找医生：科室目录
 */
public class ActivityDirectories extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.img3)
    ImageView mImg3;
    @BindView(R.id.img4)
    ImageView mImg4;
    @BindView(R.id.img5)
    ImageView mImg5;
    @BindView(R.id.img6)
    ImageView mImg6;
    @BindView(R.id.img7)
    ImageView mImg7;
    @BindView(R.id.img8)
    ImageView mImg8;
    @BindView(R.id.img9)
    ImageView mImg9;
    @BindView(R.id.img10)
    ImageView mImg10;
    @BindView(R.id.img11)
    ImageView mImg11;
    @BindView(R.id.img12)
    ImageView mImg12;
    @BindView(R.id.img13)
    ImageView mImg13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directories);
        // Binding must come after setContentView so the bound ids resolve in the inflated layout.
        ButterKnife.bind(this);
        mTvTitle.setText("找医生");
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
