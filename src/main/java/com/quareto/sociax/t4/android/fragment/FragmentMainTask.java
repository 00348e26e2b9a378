/*
 * Shows the main task list, loaded off the main thread. initData calls loadTasks, which shows the
 * loading view and runs task on a new thread. task fetches the tasks through the application's
 * task API and sends message 194 to TaskHandler. TaskHandler stores the result, builds the adapter
 * through setList and hides the loading view on the handler's thread.
 */
package com.quareto.sociax.t4.android.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.adapter.AdapterMainTaskList;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.model.ModelDailyOrMainTask;
import com.quareto.sociax.thinksnsbase.activity.widget.LoadingView;

import java.util.ArrayList;

public class FragmentMainTask extends FragmentSociax {
    private ListView taskList;
    private AdapterMainTaskList taskAdapter;
    /**
     * Created together with the fragment's fields, so its messages run on the looper of the thread
     * that constructs the fragment.
     */
    private TaskHandler handler = new TaskHandler();
    private ArrayList<ModelDailyOrMainTask> tasks = null;
    private LoadingView loadingView;


    //设置任务列表
    private void setList(){
        // A null result, such as after a failed fetch, or a detached fragment leaves the list as
        // it was.
        if (tasks != null && getActivity() != null){
            taskAdapter = new AdapterMainTaskList(getActivity(),tasks);
            taskList.setAdapter(taskAdapter);
        }
    }

    private Runnable task = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 194;
                try {
                    // getActivity() is called on the worker thread; if it returns null, the
                    // exception is caught like any other fetch failure.
                    msg.obj = ((Quareto)getActivity().getApplicationContext()).getTaskApi().getMainTasks();
                } catch (Exception e) {
                    // obj stays null; the handler hides the loading view on the main thread
                    e.printStackTrace();
                }

            handler.sendMessage(msg);
        }
    };

    /**
     * 加载任务列表
     */
    public void loadTasks(){
        loadingView.show(taskList);
        new Thread(task).start();
    }

    @SuppressLint("HandlerLeak")
    public class TaskHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 194 is handled; the loading view is hidden even when obj is null.
            switch (msg.what){
                case 194:
                    tasks = (ArrayList<ModelDailyOrMainTask>) msg.obj;
                    setList();
                    loadingView.hide(taskList);
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_task;
    }

    @Override
    public void initView() {
        taskList = (ListView) findViewById(R.id.lv_main_task);
        taskList.setDivider(null);
        taskList.setVerticalScrollBarEnabled(false);

        loadingView = (LoadingView) findViewById(R.id.lv_loading);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        loadTasks();
    }
}
