/*
 * Shows one task passed in through the launching intent and lets the user contact its publisher or
 * take it on. onCreate binds the views, then showTaskDetail reads the "bean" extra into taskBean
 * and fills the text views from it. The take-task button asks the API for the current user's
 * settled info. settledInfoCallback then either opens ActivityForTask with the task id and closes
 * this screen, or shows a confirm dialog whose confirm action opens SettledDoctor. The intent
 * field is shared by both callbacks, and taskBean must be set before any click handler or callback
 * reads it.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangenBean.SettledInfoBean;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.popup.ConfirmDialog;
import com.quareto.sociax.t4.android.settled.SettledDoctor;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.tschat.chat.TSChatManager;

public class ActivityReleaseDetail extends BaseActivity {
    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.img_collection)
    ImageView mImgCollection;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.img_ding)
    ImageView mImgDing;
    @BindView(R.id.img_ji)
    ImageView mImgJi;
    @BindView(R.id.img_shu)
    ImageView mImgShu;
    @BindView(R.id.tv_release_user_name)
    TextView mTvReleaseUserName;
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.list)
    HorizontalScrollView mList;
    @BindView(R.id.event_list_lv)
    PullToRefreshListView mEventListLv;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_for_task)
    TextView mTvForTask;
    @BindView(R.id.tv_task_id)
    TextView mTvTaskId;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_task_detail)
    TextView mTvTaskDetail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_have_time)
    TextView mTvHaveTime;
    @BindView(R.id.tv_task_dep)
    TextView mTvTaskDep;
    /**
     * Set only by showTaskDetail; the chat button and settledInfoCallback read it, so they depend
     * on onCreate having run first.
     */
    private TaskListBean.DataEntity taskBean;

    /**
     * Reused by both callbacks; each one overwrites it before starting an activity.
     */
    private Intent intent;
    private int settledStatus = Quareto.getCurrentUser().getSettledStatus();
    private SettledInfoBean settledInfo;
    /**
     * Runs when the user answers the "not settled yet" dialog; confirming opens SettledDoctor, and
     * cancelling does nothing.
     */
    ConfirmDialog.ActionCallback settleCallback = new ConfirmDialog.ActionCallback() {
        @Override
        public void onConfirm() {
            intent = new Intent(ActivityReleaseDetail.this, SettledDoctor.class);
            startActivity(intent);
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Receives the answer to the request sent from the take-task button; the data is cast directly
     * to SettledInfoBean.
     */
    final ApiCallbackHolder.ApiCallback settledInfoCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            settledInfo = (SettledInfoBean) data;
            // only settled users may take the task; others are asked to settle first
            if (settledInfo.getStatus() == 1) {
                // Turns the numeric id into the string extra ActivityForTask expects, e.g. 42
                // becomes "42".
                String jobId = taskBean.getId() + "";
                intent = new Intent(ActivityReleaseDetail.this, ActivityForTask.class);
                intent.putExtra("jobId", jobId);
                startActivity(intent);
                // Finishing after the start means Back from ActivityForTask skips this detail
                // screen.
                finish();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(ActivityReleaseDetail.this, settleCallback, "您暂未入驻，是否继续操作？");
                dialog.show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            Toast.makeText(ActivityReleaseDetail.this, errorMsg.toString(), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_detail);
        // Must come before showTaskDetail, because the view fields are null until they are bound.
        ButterKnife.bind(this);


        showTaskDetail();
    }

    public void showTaskDetail() {

        // The launching intent must carry a serializable "bean" extra; without it taskBean is null
        // and the next line throws.
        taskBean = (TaskListBean.DataEntity) getIntent().getSerializableExtra("bean");
        mTvTitle.setText(taskBean.getTitle());
        mTvReleaseUserName.setText(taskBean.getPublisher());
        mTvCreateTime.setText(taskBean.getCreateTime());
        mTvEndTime.setText(taskBean.getEndTime());
        mTvTaskDetail.setText(taskBean.getDetail());
        // Prefixes the amount with the yuan sign, e.g. 50 shows as "￥50".
        mTvMoney.setText("￥" + taskBean.getMoney());
        mTvTaskId.setText(taskBean.getId() + "");

        mTvTaskDep.setText(taskBean.getDepartment());
        mTvTaskType.setText(taskBean.getTaskType());

        // Joins the three region parts with single spaces, e.g. "A", "B", "C" becomes "A B C".
        String address = taskBean.getProvince() + " " + taskBean.getCity() + " " + taskBean.getDistrict();
        mTvTaskAdress.setText(address);

        String timeleft = "距结束：<font color=#FF0000>3</font>天<font color=#FF0000>7</font>小时";
        // Html.fromHtml turns the font tags into colour spans, so the numbers inside them render
        // in red.
        Spanned spanned = Html.fromHtml(timeleft);
        mTvHaveTime.setText(spanned);
    }

    @OnClick({R.id.tv_title_left, R.id.img_collection, R.id.img_share, R.id.tv_comment, R.id.tv_for_task})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_comment:
                String toUId = taskBean.getUid();
                String toUName = taskBean.getPublisher();
                // Opens a one-to-one chat with the task's publisher, using the publisher's uid and
                // display name.
                TSChatManager.createSingleChat(toUId, toUName, "", "");

                break;
            case R.id.img_collection:
                break;
            case R.id.img_share:
                break;
            case R.id.tv_for_task:
                try {
                    // The uid is sent as a String. The answer arrives in settledInfoCallback.
                    String uid = "" + Quareto.getCurrentUser().getUid();
                    // The call returns at once; an ApiException thrown while sending it is shown
                    // as a toast.
                    new Api.DepartmentListApi().getSettledInfo(uid, settledInfoCallback);
                } catch (ApiException e) {
                    Toast.makeText(ActivityReleaseDetail.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Bound like the other fields, and it must be bound before showTaskDetail writes the address
     * into it.
     */
    @BindView(R.id.tv_task_adress)
    TextView mTvTaskAdress;

}
