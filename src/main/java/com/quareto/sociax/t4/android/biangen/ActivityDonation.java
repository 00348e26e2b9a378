/*
 * Lets the user pick a donation amount and sends it to the server for the current user. The amount
 * comes either from one of four fixed tiles (10, 50, 100, 200) or from a typed number. The tile
 * handler and the text watcher both write the shared donationMoney field and the four selected
 * flags, so whichever acted last decides the amount. donate refuses zero and otherwise calls the
 * API with donateCallback, which on success opens the success screen with the amount and closes
 * this one.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 捐赠页面
 */
public class ActivityDonation extends QuaretoAbscractActivity {
    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.img_select1)
    ImageView mImgSelect1;
    @BindView(R.id.rel_10)
    RelativeLayout mRel10;
    @BindView(R.id.tv_50)
    TextView mTv50;
    @BindView(R.id.img_select2)
    ImageView mImgSelect2;
    @BindView(R.id.rel_50)
    RelativeLayout mRel50;
    @BindView(R.id.tv_100)
    TextView mTv100;
    @BindView(R.id.img_select3)
    ImageView mImgSelect3;
    @BindView(R.id.rel_100)
    RelativeLayout mRel100;
    @BindView(R.id.tv_200)
    TextView mTv200;
    @BindView(R.id.img_select4)
    ImageView mImgSelect4;
    @BindView(R.id.rel_200)
    RelativeLayout mRel200;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    /**
     * After any tile tap at most one of these flags is true, marking the highlighted tile; any
     * edit of the amount field clears them all.
     */
    private boolean selected10;
    private boolean selected50;
    private boolean selected100;
    private boolean selected200;
    private ImageView mTvTitleLeft;
    private Button mBtnSuccess;
    /**
     * Amount sent by donate; 0 means nothing is chosen, and donate then shows a toast instead of
     * calling the API.
     */
    private int donationMoney = 0;

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initListeners, because initListeners attaches handlers to the
        // two views that initViews looks up.
        super.initActivity(savedInstanceState);
        initViews();
        initListeners();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donation;
    }

    private void initViews() {
        // These two views have no bound field, so they are found by id here instead.
        mTvTitleLeft = (ImageView)findViewById(R.id.tv_title_left);
        mBtnSuccess = (Button)findViewById(R.id.btn_success);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole text is parsed on every change, so typing 3 then 0 gives 3 and then
                // 30, and deleting everything sets 0.
                if (s.length()>0){
                    donationMoney = Integer.valueOf(s.toString());
                }else {
                    donationMoney = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the tile highlight and all flags, so a typed amount replaces a
                // tile choice, and the next tap on a tile selects it again.
                resetSelection();
                selected10 = false;
                selected50 = false;
                selected100 = false;
                selected200 = false;
            }
        });
    }

    private void initListeners() {
        mTvTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnSuccess.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                donate();
            }
        });

    }

    /**
     * The result arrives later through donateCallback; an ApiException thrown while making the
     * call is shown at once as a long toast.
     */
    public void donate(){
        if (donationMoney == 0){
            ToastUtils.showToast("请先确定捐赠金额");
            return;
        }
        int uid = Quareto.getCurrentUser().getUid();
        try {
            new Api.DepartmentListApi().donate(uid,donationMoney,donateCallback);
        } catch (ApiException e) {
            Toast.makeText(ActivityDonation.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Taps on the amount field also reach this method but match no case, so they change nothing.
     */
    @OnClick({R.id.et_money, R.id.rel_10, R.id.rel_50, R.id.rel_100, R.id.rel_200})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_10:
                donationMoney = selected10 ? 0 : 10;
                // Reset first, so only the tile just clicked can end up highlighted. A second
                // click on the same tile flips its flag off, leaves it unhighlighted and clears
                // the amount.
                resetSelection();
                selected10 = !selected10;
                selected50 = false;
                selected100 = false;
                selected200 = false;
                if (selected10) {
                    mTv10.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
                    mRel10.setBackground(getResources().getDrawable(R.drawable.bg_select_money_ture));
                    mImgSelect1.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rel_50:
                donationMoney = selected50 ? 0 : 50;
                resetSelection();
                selected50 = !selected50;
                selected10 = false;
                selected100 = false;
                selected200 = false;
                if (selected50) {
                    mTv50.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
                    mRel50.setBackground(getResources().getDrawable(R.drawable.bg_select_money_ture));
                    mImgSelect2.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rel_100:
                // Tapping 100 after 50: selected100 is still false, so the amount becomes 100, the
                // reset removes the 50 highlight, and its flag is cleared below.
                donationMoney = selected100 ? 0 : 100;
                resetSelection();
                selected100 = !selected100;
                selected50 = false;
                selected10 = false;
                selected200 = false;
                if (selected100) {
                    mTv100.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
                    mRel100.setBackground(getResources().getDrawable(R.drawable.bg_select_money_ture));
                    mImgSelect3.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.rel_200:
                donationMoney = selected200 ? 0 : 200;
                resetSelection();
                selected200 = !selected200;
                selected50 = false;
                selected100 = false;
                selected10 = false;
                if (selected200) {
                    mTv200.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
                    mRel200.setBackground(getResources().getDrawable(R.drawable.bg_select_money_ture));
                    mImgSelect4.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Restores all four tiles to black text, the plain background and a hidden check image; flags
     * and donationMoney are left to the caller.
     */
    public void resetSelection() {
        mTv10.setTextColor(getResources().getColor(com.quareto.tschat.R.color.black));
        mRel10.setBackground(getResources().getDrawable(R.drawable.bg_select_money));
        mImgSelect1.setVisibility(View.GONE);
        mTv50.setTextColor(getResources().getColor(com.quareto.tschat.R.color.black));
        mRel50.setBackground(getResources().getDrawable(R.drawable.bg_select_money));
        mImgSelect2.setVisibility(View.GONE);
        mTv100.setTextColor(getResources().getColor(com.quareto.tschat.R.color.black));
        mRel100.setBackground(getResources().getDrawable(R.drawable.bg_select_money));
        mImgSelect3.setVisibility(View.GONE);
        mTv200.setTextColor(getResources().getColor(com.quareto.tschat.R.color.black));
        mRel200.setBackground(getResources().getDrawable(R.drawable.bg_select_money));
        mImgSelect4.setVisibility(View.GONE);

    }

    /**
     * Passed to every donate call; it reads donationMoney when the server answers, not when the
     * request was sent.
     */
    final ApiCallbackHolder.ApiCallback donateCallback = new ApiCallbackHolder.ApiCallback() {

        @Override
        public void onSuccess(Object data) {
            Intent intent = new Intent(ActivityDonation.this, ActivitySuccess.class);
            intent.putExtra("type","捐赠");
            // The amount travels as a string extra, so 200 becomes "200", next to a fixed type
            // label; finish keeps back from returning to this screen.
            intent.putExtra("money",donationMoney+"");
            startActivity(intent);
            finish();

        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityDonation.this, errorMsg.toString(), Toast.LENGTH_LONG).show();
        }
    };
}
