/*
 * Shows the current user's participated tasks in a pull-to-refresh list that loads both ways, 20
 * per request. loadTasks and refreshTasks both call getTaskList with the current page and share
 * loadCallback, which replaces taskData on page 1 or appends to it on later pages, then hands the
 * list to the adapter. Row actions from TaskCanYuAdapter arrive at adapterListener and go to
 * applyTaskAction, a single chat, or the complaint screen. actionCallback reloads the list after
 * an action succeeds.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.biangenBean.TaskCanYuBean;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.tschat.chat.TSChatManager;

public class ActivityMyCanYuTask extends QuaretoAbscractActivity{

    private ImageButton backButton;
    private PullToRefreshListView listView;

    private EmptyLayout emptyLayout;
    private TaskCanYuAdapter adapter;
    /**
     * Read by loadCallback when the response arrives to choose between replacing and appending, so
     * the request and its callback must see the same value.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Replaced by each page-1 response; row positions from the adapter index into its data list.
     */
    private TaskCanYuBean taskData = new TaskCanYuBean();

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        initViews();
        // onResume also calls loadTasks, so the first display requests page 1 twice.
        loadTasks();
        initBackButton();
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_canyu;
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.tv_title_left);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setNoDataContent("没有任何任务");
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        listView = (PullToRefreshListView) findViewById(R.id.event_list_lv);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new TaskCanYuAdapter(ActivityMyCanYuTask.this,adapterListener);
        listView.setAdapter(adapter);
        adapter.setTasks(null);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes loadCallback replace the list instead of appending to
                // it.
                page = 1;
                refreshTasks();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 3 total pages and page at 3, no request is sent: a toast is shown and the
                // spinner is stopped after 1 second.
                if (page < taskData.getTotalPages()) {
                    page++;
                    refreshTasks();
                }else {
                    ToastUtils.showToast("暂无更多数据");
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            listView.onRefreshComplete();
                        }
                    },1000);
                }
            }
        });
    }

    public void refreshTasks() {

       // Hides any earlier no-data state before the request.
       emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        try {
            new Api.DepartmentListApi().getTaskList(pageSize,page,Quareto.getCurrentUser().getUid(), loadCallback);
        } catch (ApiException e) {
            // An ApiException goes to the shared onError, so the spinner still stops and the
            // message is shown.
            loadCallback.onError(String.valueOf(e.getMessage()));
        }

    }

    public void loadTasks() {
        // Unlike refreshTasks, this neither hides the empty layout nor reports an ApiException to
        // loadCallback.
        page = 1;
        try {
            new Api.DepartmentListApi().getTaskList(pageSize,page,Quareto.getCurrentUser().getUid(), loadCallback);
        } catch (ApiException e) {
        }

    }
    private void initBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    final ApiCallbackHolder.ApiCallback loadCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            // Completion is delayed 1 second whatever the result, so the spinner shows for at
            // least that long.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            },1000);
            // Any response that is not a TaskCanYuBean clears the adapter and shows the no-data
            // layout.
            if (data instanceof TaskCanYuBean) {
                if (page == 1) {
                    taskData = (TaskCanYuBean) data;
                }else {
                    TaskCanYuBean more = (TaskCanYuBean) data;
                    // With page 2, the 20 new rows go after the first 20 in the same list object.
                    taskData.getData().addAll(more.getData());

                }
                adapter.setTasks(taskData.getData());
                }else {
                    adapter.clear();
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                Toast.makeText(ActivityMyCanYuTask.this,"暂无数据",Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Object errorMsg) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            },1000);
            Toast.makeText(ActivityMyCanYuTask.this,errorMsg.toString(),Toast.LENGTH_LONG).show();
        }
    };

    private TaskCanYuAdapter.TaskActionListener adapterListener = new TaskCanYuAdapter.TaskActionListener() {

        @Override
        public void onAccept(int position) {

        }


        @Override
        public void onModify(int position) {
        }

        @Override
        public void onDelete(int position) {
        }

        @Override
        public void onRefresh(int position) {
            // The action strings differ per button: onRefresh sends "status=_top", onTop "_top"
            // and onRecommend "_recomm". The job id becomes a String by concatenation.
            applyTaskAction(""+taskData.getData().get(position).getJobId(),"status=_top");

        }

        @Override
        public void onTop(int position) {
            applyTaskAction("" + taskData.getData().get(position).getJobId(), "_top");

        }

        @Override
        public void onComment(int position) {

        }

        @Override
        public void onRecommend(int position) {
            applyTaskAction("" + taskData.getData().get(position).getJobId(), "_recomm");

        }

        @Override
        public void onMessage(int position) {
            // Opens a single chat with the row's user id, name and avatar URL; the position must
            // match taskData's order.
            TSChatManager.createSingleChat(taskData.getData().get(position).getUid()
                    , taskData.getData().get(position).getUserName(), taskData.getData().get(position).getUserInfo().getAvatar().getUrl(), "");
        }

        @Override
        public void onAppeal(int position) {
            // The complaint screen receives type "appeal" and the job id as a string.
            Intent intent = new Intent(ActivityMyCanYuTask.this,ActivityTaskComplaint.class);
            intent.putExtra("type","appeal");
            intent.putExtra("jobId",""+taskData.getData().get(position).getJobId());
            startActivity(intent);
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen, for example from the complaint screen, reloads page 1, which
        // resets paging and replaces the list.
        loadTasks();
    }


    /**
     * 处理任务操作
     *
     */
    public void applyTaskAction(String jobId, String action) {
        try {
            // The user id is sent as a string; an ApiException sends nothing to actionCallback.
            new Api.DepartmentListApi().submitTaskAction(jobId,
                    "" + Quareto.getCurrentUser().getUid(), action, actionCallback);
        } catch (ApiException e) {
        }

    }

    final ApiCallbackHolder.ApiCallback actionCallback = new ApiCallbackHolder.ApiCallback() {

        // After a successful action, the list is reloaded from page 1.
        @Override
        public void onSuccess(Object data) {

            loadTasks(); //刷新
            Toast.makeText(ActivityMyCanYuTask.this,"操作成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(Object errorMsg) {
            // A failed action only shows the message; the list is not reloaded.
            Toast.makeText(ActivityMyCanYuTask.this,errorMsg.toString(),Toast.LENGTH_LONG).show();
        }
    };

}
