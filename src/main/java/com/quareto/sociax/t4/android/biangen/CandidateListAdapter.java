package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.component.GlideCircleTransform;
import com.quareto.tschat.chat.TSChatManager;

/**
 * Lists the candidates of one task; each row's badge and chat button depend on that candidate's
 * status.
 */
public class CandidateListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private TaskListBean.DataEntity task;
    private CandidateListener listener;

    public CandidateListAdapter(Context context, CandidateListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setTask(TaskListBean.DataEntity task) {
        this.task = task;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no task set, five rows are shown and left unbound. Once a task is set,
        // getDoJobUsers must be non-null.
        return task == null ? 5 : task.getDoJobUsers().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CandidateViewHolder holder = null;
        if (convertView == null) {
            holder = new CandidateViewHolder();
            convertView = inflater.inflate(R.layout.item_candidate_list, null);
            convertView.setTag(holder);
        } else {
            holder = (CandidateViewHolder) convertView.getTag();
        }
        // Looked up on every bind rather than cached once per inflate.
        holder.avatarView = (ImageView) convertView.findViewById(R.id.img_user_header);
        holder.selectView = (ImageView) convertView.findViewById(R.id.img_select);
        holder.nameView = (TextView) convertView.findViewById(R.id.tv_candidate_name);
        holder.tagView = (TextView) convertView.findViewById(R.id.tv_biaoqian);
        holder.reasonView = (TextView) convertView.findViewById(R.id.tv_candidate_why);
        holder.chatView = (TextView) convertView.findViewById(R.id.tv_candidate);
        if (task!=null){
            Glide.with(context).load(task.getDoJobUsers().get(position).getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(context)).crossFade().into(holder.avatarView);
            holder.nameView.setText(task.getDoJobUsers().get(position).getNickname());
            holder.tagView.setText(task.getDoJobUsers().get(position).getTag());
            holder.reasonView.setText(task.getDoJobUsers().get(position).getReason());

            // The status must be non-null. "_reward" hides the badge, "_bidding" shows the win
            // badge and a chat label, "_losebid" shows the lose badge and hides the chat button,
            // and any other status keeps the select label reset here.
            holder.chatView.setVisibility(View.VISIBLE);
            holder.chatView.setText("选择");
            if (task.getDoJobUsers().get(position).getStatus().equals("_reward")) {
                holder.selectView.setVisibility(View.GONE);
            }else if (task.getDoJobUsers().get(position).getStatus().equals("_bidding")) {
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectView.setImageResource(R.drawable.zhognbiao);
                holder.chatView.setText("跟他聊天");
            } else if (task.getDoJobUsers().get(position).getStatus().equals("_losebid")) {
                holder.selectView.setVisibility(View.VISIBLE);
                holder.selectView.setImageResource(R.drawable.luoxuan);
                holder.chatView.setVisibility(View.GONE);
            }
        }


        // The tap action depends on the status at click time: a "_reward" candidate is reported
        // through onSelect, a "_bidding" one opens a chat, and any other does nothing, as does a
        // row shown before a task is set.
        holder.chatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task == null) {
                    return;
                }
                if (task.getDoJobUsers().get(position).getStatus().equals("_reward")) {
                    listener.onSelect(position);
                } else if (task.getDoJobUsers().get(position).getStatus().equals("_bidding")) {
                    TSChatManager.createSingleChat(
                            task.getDoJobUsers().get(position).getUserId(),
                            task.getDoJobUsers().get(position).getNickname(),
                            task.getDoJobUsers().get(position).getAvatar(),
                            ""
                    );
                }
            }
        });
        return convertView;
    }



    static class CandidateViewHolder {
        ImageView avatarView;
        ImageView selectView;
        TextView nameView;
        TextView tagView;
        TextView reasonView;
        TextView chatView;

    }

    /**
     * onSelect receives the row position in the task's doJobUsers.
     */
    interface CandidateListener {
        void onSelect(int position);
    }
}
