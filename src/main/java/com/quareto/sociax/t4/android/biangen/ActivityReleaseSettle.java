/*
 * Collects a real name, a phone number and an ID-card number, then submits them with the current
 * user's uid. onClick checks the three fields in order and stops at the first empty one with a
 * toast. Only when all three are filled does it call submitSettleInfo. submitCallback shows a
 * success toast and closes the screen, or shows the error text.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityReleaseSettle extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_card_id)
    EditText mEdCardId;
    @BindView(R.id.button_next)
    Button mButtonNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_settle);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_title_left, R.id.button_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                String name = mEdName.getText().toString();
                String phone = mEdPhone.getText().toString();
                String idCard = mEdCardId.getText().toString();
                // The check is for an exact empty string, so spaces pass; for a name of "Li" and
                // an empty phone, only the phone prompt appears.
                if (name.equals("")) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_LONG).show();
                    // This break leaves the switch, so the request is never sent while a field is
                    // empty.
                    break;
                } else if (phone.equals("")) {
                    Toast.makeText(this, "请输入电话号", Toast.LENGTH_LONG).show();
                    break;
                } else if (idCard.equals("")) {
                    Toast.makeText(this, "请输入身份证号", Toast.LENGTH_LONG).show();
                    break;
                }
                try {
                    // The uid is passed as the user object returns it, unlike the detail screen,
                    // which turns it into a string.
                    new Api.DepartmentListApi().submitSettleInfo(Quareto.getCurrentUser().getUid(), name, phone, idCard, submitCallback);

                } catch (ApiException e) {
                    Toast.makeText(ActivityReleaseSettle.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * This field initializer runs when the activity is constructed, so the callback exists before
     * any click can use it.
     */
    final ApiCallbackHolder.ApiCallback submitCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(ActivityReleaseSettle.this, "提交成功", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityReleaseSettle.this,errorMsg.toString(),Toast.LENGTH_LONG).show();
        }
    };
}
