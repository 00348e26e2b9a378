/*
 * Shows the current user's name and doctor certification statuses and opens the matching
 * certification screen when a row is tapped. onCreate binds the views with ButterKnife and then
 * calls loadSettledStatus. That call requests getSettledInfo for the current uid, again on every
 * resume, and loadCallback turns the numeric statuses into row text and icons.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangenBean.SettledInfoBean;
import com.quareto.sociax.t4.android.settled.SettledDoctor;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

/**
 * ClassName:ActivityMyService
 * function: 我的服务商
 */
public class ActivityMyService extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;

    @BindView(R.id.rel_settled_name)
    RelativeLayout mRelSettledName;
    @BindView(R.id.img_name)
    ImageView mImgName;
    @BindView(R.id.tv_settled_name_status)
    TextView mTvSettledNameStatus;
    @BindView(R.id.img_select_settled)
    ImageView mImgSelectSettled;
    @BindView(R.id.img_doc)
    ImageView mImgDoc;
    @BindView(R.id.tv_settled_doc_status)
    TextView mTvSettledDocStatus;
    @BindView(R.id.img_select_settled_doc)
    ImageView mImgSelectSettledDoc;
    @BindView(R.id.rel_settled_doc)
    RelativeLayout mRelSettledDoc;
    @BindView(R.id.img_settled_all)
    ImageView mImgSettledAll;
    @BindView(R.id.img_select_settled_all)
    ImageView mImgSelectSettledAll;
    @BindView(R.id.tv_settled_all_status)
    TextView mTvSettledAllStatus;
    @BindView(R.id.rel_settled_all)
    RelativeLayout mRelSettledAll;

    /**
     * Holds only the last doctor-certification intent; the name row builds its intent inline.
     */
    private Intent intent;
    private SettledInfoBean settledInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        // Must follow setContentView so the ids resolve in the inflated layout, and must come
        // before loadSettledStatus because its callback writes to the bound views.
        ButterKnife.bind(this);
        loadSettledStatus();
    }

    /**
     * The name row opens the real-name form; the doctor and "all" rows open the doctor
     * certification.
     */
    @OnClick({R.id.tv_title_left, R.id.rel_settled_doc, R.id.rel_settled_all, R.id.rel_settled_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                // The back button just closes this screen; statuses are refreshed by onResume when
                // it returns from a form.
                finish();
                break;
            case R.id.rel_settled_name:
                startActivity(new Intent(this, ActivityReleaseSettle.class));
                break;
            case R.id.rel_settled_doc:
            case R.id.rel_settled_all:
                intent = new Intent(this, SettledDoctor.class);
                startActivity(intent);
                break;
        }
    }


    public void loadSettledStatus() {
        try {
            // The uid is turned into a string by concatenation for getSettledInfo.
            String userId = Quareto.getCurrentUser().getUid() + "";
            Api.DepartmentListApi api = new Api.DepartmentListApi();

            api.getSettledInfo(userId, loadCallback);

        } catch (ApiException e) {
            // A failure while building the request is shown as a toast; no retry is made.
            Toast.makeText(ActivityMyService.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    final ApiCallbackHolder.ApiCallback loadCallback = new ApiCallbackHolder.ApiCallback() {

        @Override
        public void onSuccess(Object object) {
            // The cast is unchecked, so every success payload is treated as a SettledInfoBean.
            settledInfo= (SettledInfoBean) object;
            // Name status codes map as 0 under review, 1 certified, 2 failed and 4 not certified;
            // any other value leaves the text as it was.
            if (settledInfo.getNameStatus()==0){
                mTvSettledNameStatus.setText("审核中");
            }else if (settledInfo.getNameStatus()==1){
                // The icon is only ever switched to settled2 here and is never set back by this
                // callback.
                mImgSelectSettled.setImageResource(R.drawable.settled2);
                mTvSettledNameStatus.setText("已认证");
            }else if (settledInfo.getNameStatus()==2){
                mTvSettledNameStatus.setText("认证失败");
            }else if (settledInfo.getNameStatus()==4){
                mTvSettledNameStatus.setText("未认证");
            }
            // The same code mapping is applied to the doctor row; the "all" row's text and icon
            // are never updated by this callback.
            if (settledInfo.getDoctorStatus()==0){
                mTvSettledDocStatus.setText("审核中");
            }else if (settledInfo.getDoctorStatus()==1){
                mImgSelectSettledDoc.setImageResource(R.drawable.settled2);
                mTvSettledDocStatus.setText("已认证");
            }else if (settledInfo.getDoctorStatus()==2){
                mTvSettledDocStatus.setText("认证失败");
            }else if (settledInfo.getDoctorStatus()==4){
                mTvSettledDocStatus.setText("未认证");
            }
        }

        @Override
        public void onError(Object object) {

            Toast.makeText(ActivityMyService.this, object.toString(), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the statuses whenever the screen returns, for example after a certification form
        // closes.
        loadSettledStatus();
    }
}
