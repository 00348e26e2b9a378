/*
 * Shows a task the user has taken part in, read from a serialized bean in the intent, and lets the
 * user submit it. onCreate sets the layout, binds the views and fills them from the bean. The
 * commit click then sends an operateTask request with the "_handover" action. resultCallback
 * either shows a toast and closes the screen, or shows the error text. The bean stored in task is
 * shared by loadTask and the click handler, so loadTask must run before any click.
 */
package com.quareto.sociax.t4.android.biangen;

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

import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangenBean.TaskCanYuBean;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityTaskCommitDetail extends BaseActivity {


    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView mTvTitleCenter;
    @BindView(R.id.img_collection)
    ImageView mImgCollection;
    @BindView(R.id.img_share)
    ImageView mImgShare;
    @BindView(com.quareto.tschat.R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_ding)
    ImageView mImgDing;
    @BindView(R.id.img_ji)
    ImageView mImgJi;
    @BindView(R.id.img_shu)
    ImageView mImgShu;
    @BindView(R.id.tv_release_user_name)
    TextView mTvReleaseUserName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_have_time)
    TextView mTvHaveTime;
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
    @BindView(R.id.linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.list)
    HorizontalScrollView mList;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;


    /**
     * Set only in loadTask; the commit click reads its ids from here.
     */
    private TaskCanYuBean.DataEntity task;

    /**
     * Held as a field so each commit request reuses one callback. On success the screen closes; on
     * error it stays open so the user can try again.
     */
    final ApiCallbackHolder.ApiCallback resultCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            Toast.makeText(ActivityTaskCommitDetail.this, "操作成功", Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onError(Object data) {
            // Shows whatever the error object prints as its string; the screen stays open.
            Toast.makeText(ActivityTaskCommitDetail.this, data.toString(), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_commit_detail);
        // Binding must follow setContentView and precede loadTask, which writes into the bound
        // views.
        ButterKnife.bind(this);
        loadTask();
    }


    public void loadTask() {

        // The caller must supply a TaskCanYuBean.DataEntity under "bean"; without it task is null
        // and the getters below throw.
        task = (TaskCanYuBean.DataEntity) getIntent().getSerializableExtra("bean");


        mTvTitle.setText(task.getTitle());
        mTvReleaseUserName.setText(task.getUserName());
        mTvCreateTime.setText(task.getCreateTime());
        mTvEndTime.setText(task.getEndTime());
        mTvTaskDetail.setText(task.getDetail());
        mTvMoney.setText(task.getMoney());
        // Example: a task number of 1024 displays as "任务编号：1024".
        mTvTaskId.setText("任务编号：" + task.getTaskNo());

        // The text is a fixed string, not computed from the task's times. Html.fromHtml turns the
        // font tags into color spans, so the two numbers show red.
        Spanned spanned = Html.fromHtml("距结束：<font color=#FF0000>3</font>天<font color=#FF0000>7</font>小时");
        mTvHaveTime.setText(spanned);

    }


    @OnClick({R.id.tv_title_left, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.tv_commit:

                try {
                    // Both ids are turned into strings by concatenating with an empty string; for
                    // example, taskId 12 and id 5 are sent as "12" and "5". An ApiException thrown
                    // while making the call is shown at once; later outcomes arrive through
                    // resultCallback.
                    new Api.DepartmentListApi().operateTask("" + task.getTaskId(), "" + task.getId(), "_handover", resultCallback);
                } catch (ApiException e) {
                    Toast.makeText(ActivityTaskCommitDetail.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
}
