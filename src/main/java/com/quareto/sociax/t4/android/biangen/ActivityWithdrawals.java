/*
 * Withdrawal screen: on creation it requests the current user's balance and shows it in the
 * balance line. The user then fills in bank name, card number, card holder and amount and submits.
 * Tapping the tv_tixian text copies the loaded balance into the amount field. The balance field is
 * shared between balanceListener, which sets it, and onClick, which reads it. A successful
 * withdrawal opens ActivitySuccess with the amount and closes this screen. Errors from either
 * request are shown as long toasts.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityWithdrawals extends QuaretoAbscractActivity{
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.textView4)
    TextView mTextView4;
    @BindView(R.id.tv_card_name)
    EditText mTvCardName;
    @BindView(R.id.ImageView29)
    ImageView mImageView29;
    @BindView(R.id.textView3)
    TextView mTextView3;
    @BindView(R.id.ed_card_num)
    EditText mEdCardNum;
    @BindView(R.id.rl_my_medal)
    LinearLayout mRlMyMedal;
    @BindView(R.id.textView5)
    TextView mTextView5;
    @BindView(R.id.ed_user_name)
    EditText mEdUserName;
    @BindView(R.id.tv_tixian)
    TextView mTvTixian;
    @BindView(R.id.btn_success)
    Button mBtnSuccess;
    @BindView(R.id.ed_money)
    EditText mEdMoney;
    @BindView(R.id.tv_have_money)
    TextView mTvHaveMoney;
    /**
     * Set only by balanceListener.onSuccess from result.toString(); until that callback runs it is
     * null.
     */
    private String balance;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        loadBalance();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    /**
     * The result arrives in balanceListener. If the request throws ApiException here, its message
     * is shown and the balance line keeps its layout text.
     */
    private void loadBalance(){
        Api.DepartmentListApi api =new Api.DepartmentListApi();
        try {
            api.getBalance(Quareto.getCurrentUser().getUid(),balanceListener);
        } catch (ApiException e) {
            Toast.makeText(ActivityWithdrawals.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_title_left, R.id.btn_success,R.id.tv_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.btn_success:
                submitWithdrawal();
                break;
            case R.id.tv_tixian:
                // withdraw the whole balance
                mEdMoney.setText(balance);
                break;
        }

    }

    /**
     * Checks bank name, card number, holder name and amount in that order, and toasts only for the
     * first empty one without sending anything. For example, with a bank name but no card number,
     * only the card-number toast appears. Text is not trimmed, so a field holding just a space
     * counts as filled.
     */
    public void submitWithdrawal(){
        String bankName =mTvCardName.getText().toString();
        String cardNumber =mEdCardNum.getText().toString();
        String userName = mEdUserName.getText().toString();
        String amount =mEdMoney.getText().toString();
        // Concatenating with "" turns the uid into the String that withdraw expects, whatever
        // numeric type getUid returns.
        String uid =Quareto.getCurrentUser().getUid()+"";
        if (bankName.equals("")){
            ToastUtils.showToast("请填写银行名称");
        } else if (cardNumber.equals("")){
            ToastUtils.showToast("请填写银行卡号");
        } else if (userName.equals("")){
            ToastUtils.showToast("请填写持卡人姓名");
        } else if(amount.equals("")){
            ToastUtils.showToast("请填写提现金额");
        } else {
            Api.DepartmentListApi api =new Api.DepartmentListApi();
            try {
                api.withdraw(bankName,cardNumber,userName,amount,uid,withdrawListener);
            } catch (ApiException e) {
                Toast.makeText(ActivityWithdrawals.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

   /**
    * The amount is read from the field again when the response arrives and is passed to
    * ActivitySuccess under the extras "type" and "money". finish() removes the form, so going back
    * from the success screen skips it.
    */
   final ApiCallbackHolder.ApiCallback withdrawListener = new ApiCallbackHolder.ApiCallback(){
       @Override
       public void onSuccess(Object result){
           String amount = mEdMoney.getText().toString();
           Intent intent = new Intent(ActivityWithdrawals.this, ActivitySuccess.class);
           intent.putExtra("type","提现");
           intent.putExtra("money",amount);
           startActivity(intent);
           finish();
       }

       @Override
       public void onError(Object error){
           // The error object's toString() is shown as it is, with no parsing.
           Toast.makeText(ActivityWithdrawals.this,error.toString(),Toast.LENGTH_LONG).show();
       }
   };

    /**
     * Receives the result of loadBalance. For example, a result of 12.5 sets balance to "12.5" and
     * the line reads 当前余额12.5元，
     */
    final ApiCallbackHolder.ApiCallback balanceListener = new ApiCallbackHolder.ApiCallback(){
        @Override
        public void onSuccess(Object result){
            balance = result.toString();
            mTvHaveMoney.setText("当前余额"+balance+"元，");
        }

        @Override
        public void onError(Object error){
            // The balance line keeps its layout text when this runs, and balance stays null.
            Toast.makeText(ActivityWithdrawals.this,error.toString(),Toast.LENGTH_LONG).show();
        }
    };
}
