/*
 * Lists the users who took a task and lets the owner pick one. setupViews reads the task from the
 * launching intent, shows the count and hands the task to a CandidateListAdapter. A tap in the
 * adapter calls onSelect, which stores the row index and sends chooseCandidate. When bidCallback
 * succeeds, it rewrites each user's status in the local taskData and pushes the same object back
 * to the adapter. taskData and adapter are set in setupViews, while onSelect writes
 * selectedPosition before each request.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.video.BaseActivity;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

public class ActivityCandidateList extends BaseActivity {

    @BindView(R.id.tv_title_left)
    ImageView mTvTitleLeft;
    @BindView(R.id.candidate_list_lv)
    PullToRefreshListView mCandidateListLv;
    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    private CandidateListAdapter adapter;
    /**
     * Deserialized from the intent extra "bean". The same instance is changed on success and shown
     * again, so the list reflects local status changes without a reload.
     */
    private TaskListBean.DataEntity taskData;

    /**
     * Records the tapped row before the request so bidCallback knows which user was chosen.
     * position indexes getDoJobUsers().
     */
    private CandidateListAdapter.CandidateListener bidClickListener = new CandidateListAdapter.CandidateListener() {

        @Override
        public void onSelect(int position) {
            selectedPosition = position;
            try {
                new Api.DepartmentListApi().chooseCandidate(
                        taskData.getDoJobUsers().get(position).getUserId(),
                        taskData.getId(),
                        bidCallback);
            } catch (ApiException e) {
                // If the request cannot be built or sent, its message appears in a toast.
                // selectedPosition has already been updated, but no status changes, since only
                // onSuccess touches statuses.
                Toast.makeText(ActivityCandidateList.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    };

    final ApiCallbackHolder.ApiCallback bidCallback = new ApiCallbackHolder.ApiCallback() {

        @Override
        public void onError(Object result) {
            // Statuses stay as they were on error.
            Toast.makeText(ActivityCandidateList.this, result.toString(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(Object result) {
            // mark the chosen candidate as winner, all others as losers
            for (int i = 0; i < taskData.getDoJobUsers().size(); i++) {
                // For example, with three users and selectedPosition 1, the statuses become
                // _losebid, _bidding, _losebid.
                if (i == selectedPosition) {
                    taskData.getDoJobUsers().get(i).setStatus("_bidding");
                } else {
                    taskData.getDoJobUsers().get(i).setStatus("_losebid");
                }
            }
            // Reapplies the changed task so the rows redraw with their new statuses.
            adapter.setTask(taskData);
            Toast.makeText(ActivityCandidateList.this, "操作成功", Toast.LENGTH_LONG).show();

        }
    };
    /**
     * Index into getDoJobUsers of the row last tapped; it is read when the chooseCandidate reply
     * arrives.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // Expects the launching intent to carry a TaskListBean.DataEntity under "bean"; the lines
        // below dereference it directly.
        taskData = (TaskListBean.DataEntity) getIntent().getSerializableExtra("bean");
        adapter = new CandidateListAdapter(this, bidClickListener);
        // For example, three users in getDoJobUsers give "共计3人".
        mTvNum.setText("共计" + taskData.getDoJobUsers().size() + "人");
        mCandidateListLv.setAdapter(adapter);
        adapter.setTask(taskData);
        // Both pull directions just reapply the same taskData and end the pull. Nothing is loaded
        // from the network.
        mCandidateListLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.setTask(taskData);
                mCandidateListLv.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                adapter.setTask(taskData);
                mCandidateListLv.onRefreshComplete();
            }
        });

    }

    @OnClick(R.id.tv_title_left)
    public void onClick() {
        finish();
    }
}
