/*
 * Confirmation shown after a task application succeeds; the back icon and the next button both
 * simply close it.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class ActivityForTaskSuccess extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.button_next)
    Button mButtonNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_task_success);
        // Binding follows setContentView so that both ids resolve and taps are routed to onClick.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_title_left, R.id.button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                 finish();
                break;
        }
    }
}
