/*
 * A screen that shows the activity_real_name layout with a name field, an ID-card field and two
 * buttons. ButterKnife fills the view fields when onCreate binds them, and both buttons close the
 * screen through onClick.
 */
package com.quareto.sociax.t4.android.settled;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class ActivityRealName extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_card_id)
    EditText mEdCardId;
    @BindView(R.id.button_next)
    Button mButtonNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        // Binding must come after setContentView, because the views are looked up in the layout
        // that was just set.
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
