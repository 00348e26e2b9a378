/*
 * Shows tasks from setTasks as rows of title, detail, type, department, location and money,
 * reusing row views through a holder kept in the view's tag. setTasks stores the reference it is
 * given, so clearTasks empties that same list object in place, including for the caller that
 * passed it. Both methods notify the adapter so the list redraws.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;

import java.util.List;

/**
 * 任务列表Adapter
 */
public class TaskListAdapter extends BaseAdapter{

    private Context context ;
    private List<TaskListBean.DataEntity> tasks;
    private LayoutInflater inflater ;


    public TaskListAdapter(Context context){
        this.context = context ;
        inflater = LayoutInflater.from(context);
    }

    public void setTasks(List<TaskListBean.DataEntity> tasks){
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void clearTasks(){
        // A null list stays null, and notifying still runs so the view redraws with zero rows.
        if(tasks != null){
            tasks.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null or empty list gives no rows.
        return tasks==null? 0: tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        //复用View
        TaskHolder holder ;
        if(view == null){
            holder = new TaskHolder();
            view = inflater.inflate(R.layout.item_list_task,null);
            view.setTag(holder);
        }else{
            holder = (TaskHolder)view.getTag() ;
        }
        // The six text views are looked up again on every bind rather than cached in the holder.
        holder.nameView = (TextView)view.findViewById(R.id.tv_task_name);
        holder.detailView = (TextView) view.findViewById(R.id.tv_task_detail);
        holder.typeView = (TextView) view.findViewById(R.id.tv_tast_type);
        holder.depView = (TextView)view.findViewById(R.id.tv_tast_dep);
        holder.addressView = (TextView)view.findViewById(R.id.tv_tast_address);
        holder.moneyView=(TextView)view.findViewById(R.id.tv_money);

        // Fields are written only when the list has entries; otherwise a reused row keeps the text
        // it last showed.
        if (tasks != null && tasks.size() > 0) {
            holder.nameView.setText(tasks.get(i).getTitle());
            holder.detailView.setText(tasks.get(i).getDetail());
            holder.typeView.setText(tasks.get(i).getTaskType());
            holder.depView.setText(tasks.get(i).getDepartment());
            // Province, city and district are joined by single spaces, so P, C and D give "P C D".
            // A null part prints as "null" through string concatenation.
            holder.addressView.setText(tasks.get(i).getProvince() + " " + tasks.get(i).getCity() + " " + tasks.get(i).getDistrict());
            // The yuan sign is prefixed by concatenation, so money of any type prints through its
            // string form.
            holder.moneyView.setText("￥" + tasks.get(i).getMoney());
        }
        return view;
    }

    /**
     * Holds one row's text views. It is set as the tag once per inflated row.
     */
    static class TaskHolder{

        TextView nameView,detailView,typeView,depView,addressView,moneyView;

    }

}
