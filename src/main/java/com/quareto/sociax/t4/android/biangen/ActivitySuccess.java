/*
 * Shows a result page for a money operation, with labels chosen by the "type" string extra and the
 * amount taken from the "money" extra. onCreate calls the base class's initActivity and then
 * fillContent, so the bound views must exist once initActivity returns. Both the back button and
 * the confirm button only finish the activity.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;

public class ActivitySuccess extends QuaretoAbscractActivity {


    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_my_money)
    TextView mTvMyMoney;
    @BindView(R.id.zifu_type_name)
    TextView mZifuTypeName;
    @BindView(R.id.zifu_type)
    TextView mZifuType;
    @BindView(R.id.rl_score_detail)
    RelativeLayout mRlScoreDetail;
    @BindView(R.id.chongzhi_money_name)
    TextView mChongzhiMoneyName;
    @BindView(R.id.chongzhi_money)
    TextView mChongzhiMoney;
    @BindView(R.id.btn_success)
    Button mBtnSuccess;



    private Intent intent;


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        fillContent();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }


    private void fillContent() {
        intent = getIntent();
        // A missing extra makes type null. setText accepts that, but the first equals call below
        // would then throw, so callers must always pass "type".
        String type = intent.getStringExtra("type");

        mTvTitleCenter.setText(type);

        // Each branch sets the headline, the payment-source label and the amount label. A type
        // matching none of the three strings leaves those views as the layout defines them.
        // Example: type "充值" with money "50" shows the scoreType extra as the source and "50元" as
        // the amount.
        if (type.equals("提现")) {
            mTvMyMoney.setText("提现申请已提交！");
            mZifuType.setText("微信");
            mChongzhiMoneyName.setText("提现金额");
            // If the money extra is missing, string concatenation renders null as "null", so the
            // view shows "null元".
            mChongzhiMoney.setText(intent.getStringExtra("money")+"元");
        } else if (type.equals("捐赠")) {
            mTvMyMoney.setText("捐赠成功！");
            mZifuType.setText("零钱");
            mChongzhiMoneyName.setText("捐赠金额");
            mChongzhiMoney.setText(intent.getStringExtra("money")+"元");
        } else if (type.equals("充值")) {
            mTvMyMoney.setText("充值成功！");
            // Only this branch takes its source label from the caller; the other two use fixed
            // labels.
            mZifuType.setText(intent.getStringExtra("scoreType"));
            mChongzhiMoneyName.setText("充值金额");
            mChongzhiMoney.setText(intent.getStringExtra("money")+"元");
        }

    }



    @Override
    protected void onResume() {
        super.onResume();


    }



    @OnClick({R.id.tv_title_left, R.id.btn_success})
    public void onClick(View v) {

        // Both ids lead to finish, so back and confirm behave the same.
        switch (v.getId()) {
            case R.id.tv_title_left:

                finish();
                break;

            case R.id.btn_success:

                finish();
                break;

        }

    }
}
