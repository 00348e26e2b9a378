/*
 * Shows the names of main tasks as single-line text rows.
 */
package com.quareto.sociax.t4.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.quareto.sociax.t4.model.ModelDailyOrMainTask;

import java.util.ArrayList;

/**
 * 主线任务列表
 */
public class AdapterMainTaskList extends ArrayAdapter<String> {

    public AdapterMainTaskList(Activity context, ArrayList<ModelDailyOrMainTask> tasks) {
        super(context, android.R.layout.simple_list_item_1);
        // The names are copied once here, so later changes to tasks do not reach the adapter.
        for (ModelDailyOrMainTask task : tasks) {
            add(task.getName());
        }
    }
}
