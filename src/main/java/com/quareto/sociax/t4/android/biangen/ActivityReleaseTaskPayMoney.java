/*
 * Shows the details of a task to be released, taken from the launching Intent's extras, and pays
 * for it from the user's balance. The commit button's label doubles as the screen's state: "立即付款"
 * means ready to pay, "付款中" means a request is in flight, and "立即充值" means the balance fell short.
 * A tap in the ready state first fetches the balance. balanceCallback compares that balance with
 * the bounty and then either calls submitTask, whose releaseCallback opens the success screen, or
 * switches to the top-up state. onResume puts the button back to the ready state.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.gift.ActivityScoreTopUp;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityReleaseTaskPayMoney extends BaseActivity {

    /**
     * Last balance string returned by the server; written and read only inside balanceCallback.
     */
    private String balance;
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_user_need)
    TextView mTvUserNeed;
    @BindView(R.id.tv_miaosu)
    TextView mTvMiaosu;
    @BindView(R.id.tv_need_money)
    TextView mTvNeedMoney;
    @BindView(R.id.tv_money_buzou)
    TextView mTvMoneyBuzou;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_task_pay_money);
        ButterKnife.bind(this);
        bindTaskInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on the first resume after onCreate and again when the user returns from
        // ActivityScoreTopUp, so the next tap re-checks the balance instead of reopening top-up.
        mTvCommit.setText("立即付款");
        mTvMoneyBuzou.setVisibility(View.GONE);
    }


    public void bindTaskInfo() {
        // Java string concatenation turns a missing extra into the text "null" rather than
        // failing.
        mTvUserNeed.setText("我需要" + getIntent().getStringExtra("servertype") + "要求: " + getIntent().getStringExtra("tag"));
        mTvMiaosu.setText(getIntent().getStringExtra("detail"));
        // The "￥" prefix added here is stripped again by substring(1) in balanceCallback, so the
        // amount compared with the balance is read back from this TextView.
        mTvNeedMoney.setText("￥" + getIntent().getStringExtra("bounty"));
    }


    /**
     * Handles the release request: success moves on to the result screen, and failure re-arms the
     * pay button.
     */
    final ApiCallbackHolder.ApiCallback releaseCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(ActivityReleaseTaskPayMoney.this, data.toString(), Toast.LENGTH_LONG).show();

            Intent intent = new Intent(ActivityReleaseTaskPayMoney.this, ActivityReleaseSuccess.class);
            // Only servertype, tag and detail are forwarded; bounty and jobId are not passed to
            // the success screen.
            intent.putExtra("servertype", getIntent().getStringExtra("servertype"));
            intent.putExtra("tag", getIntent().getStringExtra("tag"));
            intent.putExtra("detail", getIntent().getStringExtra("detail"));
            startActivity(intent);
            // Finishing removes the payment screen, so Back from the success screen does not
            // return here to pay again.
            finish();
        }

        @Override
        public void onError(Object data) {
            // Restoring the ready label lets the next tap repeat the whole balance check before
            // resubmitting.
            mTvCommit.setText("立即付款");
            Toast.makeText(ActivityReleaseTaskPayMoney.this, data.toString(), Toast.LENGTH_LONG).show();
        }
    };


    final ApiCallbackHolder.ApiCallback balanceCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            balance = data.toString();
            // With the label "￥50", substring(1) yields "50".
            String need = mTvNeedMoney.getText().toString().substring(1);
            // Compared as doubles, so "50.00" against "50" counts as enough; a balance of "30"
            // against "50" takes the else branch.
            if (Double.valueOf(balance) >= Double.valueOf(need)) {
                submitTask();
            } else {
                // After this label change, onClick sends the next tap to the top-up screen rather
                // than paying.
                mTvCommit.setText("立即充值");
                mTvMoneyBuzou.setVisibility(View.VISIBLE);
                // The balance and the required amount are colored separately inside one spanned
                // message.
                Spanned span = Html.fromHtml("账户余额：<font color=#0196E6>" + balance + "</font>元，此次需支付<font color=#ffF40C0A>" + need + "</font>元，余额不足，请充值。");
                mTvMoneyBuzou.setText(span);
            }
        }

        @Override
        public void onError(Object data) {
            // Balance lookup failed, so payment was not attempted and the button returns to the
            // ready state.
            mTvCommit.setText("立即付款");
            Toast.makeText(ActivityReleaseTaskPayMoney.this, data.toString(), Toast.LENGTH_LONG).show();
        }
    };

    public void loadBalance() {
        try {
            // If the call itself throws, the error goes through the same onError path so the label
            // is restored.
            new Api.DepartmentListApi().getBalance(Quareto.getCurrentUser().getUid(), balanceCallback);
        } catch (ApiException e) {
            balanceCallback.onError(String.valueOf(e.getMessage()));
        }
    }


    @OnClick({R.id.tv_title_left, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_commit:
                // The label "付款中" matches neither branch, so taps made while a request runs are
                // ignored.
                if (mTvCommit.getText().toString().equals("立即付款")) {
                    // The label says the payment is under way, so a second tap does not pay again.
                    mTvCommit.setText("付款中");
                    loadBalance();//加载余额
                } else if (mTvCommit.getText().toString().equals("立即充值")) {
                    // This screen stays open underneath; onResume re-arms it when the user comes
                    // back.
                    startActivity(new Intent(ActivityReleaseTaskPayMoney.this, ActivityScoreTopUp.class));
                }
                break;
        }
    }

    /**
     * 最终提交任务。
     */
    public void submitTask() {
        String jobId = getIntent().getStringExtra("jobId");
        String money = getIntent().getStringExtra("bounty");
        String description = getIntent().getStringExtra("detail");
        String mobile = "";
        // Concatenating with "" turns whatever getUid() returns into the String that releaseTask
        // takes.
        String uid =Quareto.getCurrentUser().getUid()+"";
        try {
            new Api.DepartmentListApi().releaseTask(uid, jobId, money, description, mobile, releaseCallback);
        } catch (ApiException e) {
            // A synchronous failure is reported through releaseCallback so the button label is
            // reset like an asynchronous error.
            releaseCallback.onError(String.valueOf(e.getMessage()));
        }
    }

}
