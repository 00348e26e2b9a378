/*
 * Shows the current user's published tasks in a paged pull-to-refresh list and runs per-task
 * actions on them. reloadReleases and loadReleases both request one page for the current user's
 * uid, and the shared loadCallback either replaces taskList (page 1) or appends to it before
 * handing the list to TaskPublishAdapter. The adapter reports actions through itemListener by list
 * position, and each handler looks the task up in taskList. A handler then opens another activity,
 * starts a chat, or sends deleteTask/operateTask, whose actionCallback reloads from page 1 on
 * success. The page field is shared by the refresh listener and loadCallback, and the callback
 * reads it when the response arrives, so it must be set before the request it answers.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.tschat.chat.TSChatManager;

/**
 * function: 我发布的任务
 */
public class ActivityMyRelease extends QuaretoAbscractActivity {
    // 初始化数据,以便刷新时使用
    private int page = 1;
    /**
     * Sent as the page size in every getTaskList call from this screen.
     */
    private int pageSize = 20;
    private PullToRefreshListView listView;
    private TaskPublishAdapter adapter;

    /**
     * Starts as an empty bean, so onPullUpToRefresh can call getTotal on it even before the first
     * response arrives.
     */
    private TaskListBean taskList = new TaskListBean();


    private ImageButton titleLeftButton;


    private EmptyLayout emptyLayout;
    /**
     * Written by onAcceptance just before it calls operateTask, which reads it only for the
     * "_acceptance" operation.
     */
    private int releaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        initViews();

        // onResume calls reloadReleases again right after onCreate, so a fresh launch sends the
        // page-1 request twice.
        reloadReleases();

        bindEvents();
    }


    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public int getPageFlag() {
        return super.getPageFlag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_release;
    }


    private void initViews() {
        titleLeftButton = (ImageButton) findViewById(R.id.tv_title_left);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setNoDataContent("没有任何任务");
        // Stays hidden until loadCallback gets a response that is not a TaskListBean and switches
        // it to NODATA.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

        listView = (PullToRefreshListView) findViewById(R.id.event_list_lv);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setDividerPadding(0);
        listView.setDividerDrawable(null);
        adapter = new TaskPublishAdapter(this, itemListener);
        listView.setAdapter(adapter);
        adapter.setTasks(null);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Reset before the request so loadCallback sees page 1 and replaces taskList
                // instead of appending to it.
                page = 1;
                loadReleases();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // taskList is replaced only on page 1 and later pages are appended to it, so
                // getTotal() comes from the first page's response.
                if (page < taskList.getTotal()) {
                    // Incremented before the request so the callback sees page > 1 and appends.
                    // For example, after page 1 with a total of 3, page becomes 2 and the new
                    // items are added after the first 20.
                    page++;
                    loadReleases();
                } else {
                    ToastUtils.showToast("暂无更多数据");
                    // No request is sent here, so no callback will end the refresh; the header is
                    // closed after 1000 ms instead.
                    ActivityMyRelease.this.listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

    }

    // 加载任务
    public void loadReleases() {
        // Clears an earlier NODATA state before loading more; reloadReleases does not do this.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        try {
            Api.DepartmentListApi api = new Api.DepartmentListApi();
            api.getTaskList(pageSize, page, "", "", Quareto.getCurrentUser().getUid(), loadCallback);
        } catch (ApiException e) {

        }
    }

    // 加载任务
    public void reloadReleases() {
        // Forces page 1 so the shared callback replaces taskList; used on create, on resume and
        // after every successful task action.
        page = 1;
        try {
            Api.DepartmentListApi api = new Api.DepartmentListApi();
            api.getTaskList(pageSize, page, "", "", Quareto.getCurrentUser().getUid(), loadCallback);
        } catch (ApiException e) {

        }
    }

    private void bindEvents() {
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shared by loadReleases and reloadReleases; it cannot tell which one sent the request and
     * relies only on the current page value.
     */
    final ApiCallbackHolder.ApiCallback loadCallback = new ApiCallbackHolder.ApiCallback() {

        @Override
        public void onSuccess(Object object) {
            // Both success and error close the refresh header after 1000 ms rather than at once.
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);

            // Any success payload that is not a TaskListBean counts as empty: the adapter is
            // cleared and NODATA plus a toast are shown, while taskList itself is kept.
            if (object instanceof TaskListBean) {
                if (page == 1) {
                    taskList = (TaskListBean) object;
                } else {
                    TaskListBean nextPage = (TaskListBean) object;
                    // Appends in place to the list from page 1; items are not de-duplicated if
                    // pages overlap.
                    taskList.getTasks().addAll(nextPage.getTasks());
                }

                // Item callbacks index taskList.getTasks() by position, so the adapter must show
                // exactly this list in this order.
                adapter.setTasks(taskList.getTasks());
            }else {
                adapter.clearTasks();
                emptyLayout.setErrorType(EmptyLayout.NODATA);
                Toast.makeText(ActivityMyRelease.this,"暂无数据",Toast.LENGTH_LONG).show();

            }
        }

        @Override
        public void onError(Object object) {
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);
            Toast.makeText(ActivityMyRelease.this, object.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Every callback gets an adapter position and uses it directly as an index into
     * taskList.getTasks().
     */
    private TaskPublishAdapter.PublishListener itemListener = new TaskPublishAdapter.PublishListener() {
        //删除
        @Override
        public void onDelete(int position) {
            try {
                Api.DepartmentListApi api = new Api.DepartmentListApi();

                // Both ids are turned into strings by concatenation; on success actionCallback
                // reloads the list from page 1.
                api.deleteTask("" + Quareto.getCurrentUser().getUid(),
                        "" + taskList.getTasks().get(position).getId(), actionCallback);

            } catch (ApiException e) {

            }
        }

        //编辑
        @Override
        public void onEdit(int position) {

        }

        //刷新
        @Override
        public void onRefresh(int position) {
            // Each action below passes one fixed operation code to operateTask, together with the
            // task id as a string.
            operateTask("" + taskList.getTasks().get(position).getId(), "_refresh");

        }

        //追加赏金
        @Override
        public void onAddMoney(int position) {
            Intent intent = new Intent(ActivityMyRelease.this, ActivityAddMoney.class);
            intent.putExtra("jobId", "" + taskList.getTasks().get(position).getId());
            intent.putExtra("money", taskList.getTasks().get(position).getMoney());
            // Logs the position, task id and amount that are sent to ActivityAddMoney.
            Log.v("Tag",position+"追加赏金:"+(taskList.getTasks().get(position).getId())+"money"+taskList.getTasks().get(position).getMoney());
            startActivity(intent);
        }

        //置顶
        @Override
        public void onTop(int position) {
            operateTask("" + taskList.getTasks().get(position).getId(), "_top");
        }

        //推荐
        @Override
        public void onRecommend(int position) {
            operateTask("" + taskList.getTasks().get(position).getId(), "_recomm");

        }

        //取消
        @Override
        public void onCancel(int position) {
            operateTask("" + taskList.getTasks().get(position).getId(), "_invalid");
        }

        //聊天
        @Override
        public void onMessage(int position) {

            // Chats only with the first doJobUser whose status equals "_bidding"; if there is
            // none, nothing happens.
            for (int i=0;i<taskList.getTasks().get(position).getDoJobUsers().size();i++){
                if (taskList.getTasks().get(position).getDoJobUsers().get(i).getStatus().equals("_bidding")){
                    TSChatManager.createSingleChat(taskList.getTasks().get(position).getDoJobUsers()
                            .get(i).getUserId(),taskList.getTasks().get(position).getDoJobUsers().get(i).getNickname(),taskList.getTasks()
                            .get(position).getDoJobUsers().get(i).getAvatar(),"");
                    break;
                }
            }

        }

        //申诉
        @Override
        public void onAppeal(int position) {
            Intent intent = new Intent(ActivityMyRelease.this, ActivityTaskComplaint.class);
            intent.putExtra("type", "appeal");
            intent.putExtra("jobId", "" + taskList.getTasks().get(position).getId());
            startActivity(intent);
        }

        //验收
        @Override
        public void onAcceptance(int position) {
            // Must be stored before operateTask, because operateTask submits releaseId instead of
            // the current uid for "_acceptance".
            releaseId = taskList.getTasks().get(position).getReleaseId();
            operateTask("" + taskList.getTasks().get(position).getId(), "_acceptance");

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns, so changes made in ActivityAddMoney or
        // ActivityTaskComplaint show up in the list.
        reloadReleases();
    }

    /**
     * Shared by delete and every operateTask action. Success reloads page 1 and shows a toast; an
     * error only shows object.toString().
     */
    final ApiCallbackHolder.ApiCallback actionCallback = new ApiCallbackHolder.ApiCallback() {
        @Override
        public void onSuccess(Object object) {
            reloadReleases();
            Toast.makeText(ActivityMyRelease.this, "操作成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(Object object) {
            Toast.makeText(ActivityMyRelease.this, object.toString(), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sends one task operation with the given jobId and operation code. The user id sent depends
     * on the code, and results go to actionCallback.
     */
    public void operateTask(String jobId, String operateType) {
        try {
            // 验收时提交任务记录中的用户编号,其余操作提交当前用户编号
            if (operateType.equals("_acceptance")) {
                new Api.DepartmentListApi().operateTask("" + releaseId, jobId, operateType, actionCallback);

            } else {
                new Api.DepartmentListApi().operateTask("" + Quareto.getCurrentUser().getUid(), jobId, operateType, actionCallback);

            }

        } catch (ApiException e) {

        }
    }
}
