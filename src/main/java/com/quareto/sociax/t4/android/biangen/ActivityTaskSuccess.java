/*
 * Shows a completion screen after a task appeal or message has been sent; the type extra chooses
 * the texts, and the back image closes the screen.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

/**
 * 功能描述：任务申诉 / 留言提交完成
 */
public class ActivityTaskSuccess extends BaseActivity {


    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_text_one)
    TextView mTvTextOne;
    @BindView(R.id.tv_text_two)
    TextView mTvTextTwo;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_task_success);
        ButterKnife.bind(this);
        showResultText();
    }

    public void showResultText() {
        String type = getIntent().getStringExtra("type");
        // Only "任务申诉" changes the texts; "任务结算" and any other type, including the "任务留言" sent
        // after a message, keep the layout's own text.
        if (type.equals("任务申诉")) {
            mTvTitleCenter.setText("申诉完成");
            mTvTextOne.setText("恭喜您，任务申诉完成!");
            mTvTextTwo.setText("我们的客服人员会尽快帮您处理请耐心等待");
        } else if (type.equals("任务结算")) {

        }
    }

    @OnClick(R.id.tv_title_left)
    public void onClick() {
        finish();
    }
}
