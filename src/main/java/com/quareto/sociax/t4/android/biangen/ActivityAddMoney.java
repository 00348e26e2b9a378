/*
 * Lets the current user add money to an existing job's reward. onCreate inflates the layout, binds
 * the views and shows the earlier amount from the "money" intent extra. Pressing the next button
 * sends the user's id, the typed amount and the "jobId" extra to DepartmentListApi.addMoney. The
 * server's answer comes back through addMoneyListener.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityAddMoney extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.ed_money)
    EditText mEdMoney;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money);
        // Binding must come after setContentView, because the binding looks up each view by id in
        // the layout that was just inflated.
        ButterKnife.bind(this);
        mTvMoney.setText("原赏金：" + getIntent().getStringExtra("money")+"元");

    }

    @OnClick({R.id.tv_title_left, R.id.button_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.button_next:
                // Only an empty field is stopped here. Any other text, including spaces or
                // non-digits, is sent exactly as typed.
                if (mEdMoney.getText().toString().equals("")) {
                    ToastUtils.showToast("请先输入金额");
                } else {
                    try {
                        // The uid is joined with an empty string to turn it into text. An
                        // ApiException thrown while starting the call is shown as a toast. Results
                        // that arrive later go to addMoneyListener.
                        new Api.DepartmentListApi().addMoney(Quareto.getCurrentUser().getUid() + "", mEdMoney.getText().toString(), getIntent().getStringExtra("jobId"), addMoneyListener);
                    } catch (ApiException e) {
                        Toast.makeText(ActivityAddMoney.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    // 追赏结果回调
    final ApiCallback addMoneyListener = new ApiCallback() {
        @Override
        public void onError(Object error) {
            Toast.makeText(ActivityAddMoney.this, error.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object result) {
            // A success closes the screen after the toast. onError keeps the screen open, so the
            // user can change the amount and send again.
            Toast.makeText(ActivityAddMoney.this, "追加成功", Toast.LENGTH_LONG).show();
            finish();
        }
    };
}
