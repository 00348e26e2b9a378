/*
 * Renders the tasks a user takes part in as rows whose labels, colors and action buttons depend on
 * each task's status string. setTasks and clear change the held list and trigger a redraw. getView
 * resets a recycled row, styles it through the status switch, and for some states adds a bidder
 * chip via addBidderView. It then wires each button either to a TaskActionListener callback for
 * that row or to an activity started with the task itself. Deletion goes through a ConfirmDialog
 * callback that reports the position stored in the shared position field.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.TaskCanYuBean;
import com.quareto.sociax.t4.android.popup.ConfirmDialog;
import com.quareto.sociax.t4.component.GlideCircleTransform;
import com.quareto.tschat.chat.TSChatManager;

import java.util.List;

public class TaskCanYuAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference: setTasks stores the caller's list, and clear empties that same list, so
     * the caller sees it emptied too.
     */
    private List<TaskCanYuBean.DataEntity> tasks;
    private TaskActionListener listener;

    /**
     * Overwritten with each row's position as getView binds it, so it holds the row bound most
     * recently; after the list view binds rows 0 to 3 in order, it holds 3.
     */
    private int position;
    //确认后删除最后绑定的任务
    ConfirmDialog.ActionCallback confirmListener = new ConfirmDialog.ActionCallback() {
        @Override
        public void onConfirm() {
            // The listener must be non-null; the position is read from the field when the user
            // confirms, not when this callback was created.
            listener.onDelete(position);
        }

        @Override
        public void onCancel() {
        }
    };

    public TaskCanYuAdapter(Context context, TaskActionListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the list as given; null makes getCount return 0 and getView skip all binding.
     */
    public void setTasks(List<TaskCanYuBean.DataEntity> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place, so the caller's list is emptied as well; with no list
     * set, it only redraws.
     */
    public void clear() {
        if (tasks != null)
            tasks.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.tasks == null ? 0 : this.tasks.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers index the list they passed to setTasks.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskCanYuViewHolder holder = null;
        // Child views are looked up once, when a row is first inflated, and reused through the
        // view tag on later binds.
        if (convertView == null) {
            holder = new TaskCanYuViewHolder();
            convertView = inflater.inflate(R.layout.item_task_fabu, null);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.addMoneyView = (TextView) convertView.findViewById(R.id.tv_add_money);
            holder.cancelView = (TextView) convertView.findViewById(R.id.tv_quxiao);
            holder.taskTimeView = (TextView) convertView.findViewById(R.id.tv_task_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.taskNameView = (TextView) convertView.findViewById(R.id.tv_task_name);
            holder.lookView = (TextView) convertView.findViewById(R.id.tv_look);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_tast_type);
            holder.depView = (TextView) convertView.findViewById(R.id.tv_tast_dep);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_tast_address);
            holder.topView = (TextView) convertView.findViewById(R.id.tv_zhiding);
            holder.recommendView = (TextView) convertView.findViewById(R.id.tv_tuijian);
            holder.refreshView = (TextView) convertView.findViewById(R.id.tv_shuaxin);
            holder.modifyView = (TextView) convertView.findViewById(R.id.tv_xiugai);
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_liuyan);
            holder.acceptView = (TextView) convertView.findViewById(R.id.tv_yanshou);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.appealView = (TextView) convertView.findViewById(R.id.tv_shenshu);
            holder.commitView = (TextView) convertView.findViewById(R.id.tv_commit_task);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_status);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            holder.textMoneyView = (TextView) convertView.findViewById(R.id.tv_text_money);
            holder.dividerView = convertView.findViewById(R.id.view_div);
            holder.bidderLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lin_item);
            convertView.setTag(holder);
        } else {
            holder = (TaskCanYuViewHolder) convertView.getTag();
        }

        // Recycled rows keep the colors, visibilities and bidder chips of whatever task they last
        // showed. These lines first restore the defaults: red time and money, gray label, black
        // amount text, blue title, the four optional buttons hidden and the bidder area emptied.
        // The switch below then changes only what differs for its status.
        if (this.tasks != null) {
            // Most colors come from the com.quareto.tschat resources; only the status color comes
            // from this app's own R.
            holder.timeView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
            holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
            holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
            holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.black));
            holder.statusView.setTextColor(context.getResources().getColor(R.color.color_ding));
            holder.taskNameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.blue));
            holder.messageView.setVisibility(View.GONE);
            holder.commitView.setVisibility(View.GONE);
            holder.lookView.setVisibility(View.GONE);
            holder.appealView.setVisibility(View.GONE);
            holder.bidderLayout.removeAllViews();
            // A switch on a String throws NullPointerException for a null status. A status not
            // listed keeps the defaults above and leaves statusView showing whatever text it last
            // had.
            switch (this.tasks.get(position).getStatus()) {
                // Every text view in the row is set to gray, and no extra buttons are shown.
                case "_invalid":
                    holder.statusView.setText("取消");
                    holder.timeView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.taskNameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    break;
                case "_reward":
                    holder.statusView.setText("任务应征中");
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
                    break;
                // The message, commit and appeal buttons are shown, and one bidder chip is added
                // after clearing, so a rebind never stacks two chips.
                case "_bidding":
                    holder.statusView.setText("任务进行中");
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
                    holder.messageView.setVisibility(View.VISIBLE);
                    holder.commitView.setVisibility(View.VISIBLE);
                    holder.appealView.setVisibility(View.VISIBLE);
                    holder.bidderLayout.removeAllViews();
                    addBidderView(holder, position);
                    break;
                case "_losebid":
                    holder.statusView.setText("应征失败");
                    holder.timeView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.taskNameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    break;
                // Shows the appeal button and the bidder chip but leaves the message and commit
                // buttons hidden.
                case "_handover":
                    holder.statusView.setText("任务交付中");
                    holder.appealView.setVisibility(View.VISIBLE);
                    holder.bidderLayout.removeAllViews();
                    addBidderView(holder, position);
                    break;
                // Grays the row like the finished states but still shows the look button and one
                // bidder chip; clearing just before addBidderView keeps it to a single chip.
                case "_acceptance":
                    holder.statusView.setText("已完成");
                    holder.timeView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.taskNameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.bidderLayout.removeAllViews();
                    holder.lookView.setVisibility(View.VISIBLE);
                    holder.bidderLayout.removeAllViews();
                    addBidderView(holder, position);
                    break;
                // Only the label changes; colors and buttons stay at the defaults.
                case "_appeals":
                    holder.statusView.setText("申诉中");
                    break;
                // Uses the same label as _acceptance but hides the look button and adds no chip.
                case "_finish":
                    holder.statusView.setText("已完成");
                    holder.timeView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.taskNameView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                    holder.bidderLayout.removeAllViews();
                    holder.lookView.setVisibility(View.GONE);
                    break;
            }
            holder.taskNameView.setText(this.tasks.get(position).getTitle());
            // Joins the two times with a hyphen, so a start of 08:00 and an end of 17:00 give
            // 08:00-17:00; string concatenation prints a null part as null.
            holder.taskTimeView.setText(this.tasks.get(position).getStartTime() + "-" + this.tasks.get(position).getEndTime());
            // Prefixes the amount with a full-width yen sign, so 50 shows as ￥50.
            holder.moneyView.setText("￥" + this.tasks.get(position).getMoney());
            holder.typeView.setText(this.tasks.get(position).getType());
            holder.depView.setText(this.tasks.get(position).getDepartment());
            // Province, city and district are joined with single spaces, and any null part prints
            // as null.
            holder.addressView.setText(this.tasks.get(position).getProvince() + " " + this.tasks.get(position).getCity() + " " + this.tasks.get(position).getDistrict());
            // Only the last row shows the divider: with 4 tasks, position 3 gets VISIBLE and
            // positions 0 to 2 get GONE.
            if (position == this.tasks.size() - 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
        }

        // Recorded on every bind, even when no list is set.
        this.position = position;

        //申诉
        holder.appealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAppeal(position);
            }
        });
        //查看
        holder.lookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the task itself under the key "bean".
                Intent intent = new Intent(context, ActivityCanYuTaskSuccess.class);
                Bundle bundle = new Bundle();
                // putSerializable accepts only a Serializable, so the task class must implement it
                // for this to compile.
                bundle.putSerializable("bean", tasks.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        //推荐
        holder.recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecommend(position);
            }
        });
        //置顶
        holder.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTop(position);
            }
        });
        //刷新
        holder.refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefresh(position);
            }
        });
        //评论
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onComment(position);
            }
        });
        //验收
        holder.acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccept(position);
            }
        });
        //修订
        holder.modifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onModify(position);
            }
        });
        //留言
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessage(position);
            }
        });
        //提交
        holder.commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row's task under the same bean key the look button uses, but to the
                // commit detail screen.
                Intent intent = new Intent(context, ActivityTaskCommitDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", tasks.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    //加载应征着view
    public void addBidderView(TaskCanYuViewHolder holder, final int position) {
        View nameView = LayoutInflater.from(context).inflate(R.layout.add_view_yinzhengzhe_img, null);
        holder.headerView = (ImageView) nameView.findViewById(R.id.img_user_header);
        holder.nameView = (TextView) nameView.findViewById(R.id.tv_name);
        // Glide loads the avatar URL into a circular image with disk caching and a cross-fade.
        Glide.with(context).load(tasks.get(position).getUserInfo().getAvatar().getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(context))
                .crossFade()
                .into(holder.headerView);
        holder.nameView.setText(this.tasks.get(position).getUserName());
        holder.bidderLayout.addView(nameView);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip opens a one-to-one chat built from the task's uid, user name
                // and avatar URL, with an empty string as the last argument.
                TSChatManager.createSingleChat(
                        TaskCanYuAdapter.this.tasks.get(position).getUid(),
                        TaskCanYuAdapter.this.tasks.get(position).getUserName(),
                        TaskCanYuAdapter.this.tasks.get(position).getUserInfo().getAvatar().getUrl(),
                        "");
            }
        });
    }

    /**
     * Every callback receives a row position that indexes the list given to setTasks; onDelete is
     * reached only through confirmListener.
     */
    interface TaskActionListener {
        void onDelete(int position);

        void onModify(int position);

        void onRefresh(int position);

        void onTop(int position);

        void onComment(int position);

        void onRecommend(int position);

        void onMessage(int position);

        void onAppeal(int position);

        void onAccept(int position);
    }

    /**
     * All fields are filled once per inflated row except headerView and nameView, which
     * addBidderView sets to the most recent chip.
     */
    static class TaskCanYuViewHolder {
        TextView deleteView;
        TextView addMoneyView;
        TextView cancelView;
        TextView taskTimeView;
        TextView moneyView;
        TextView timeView;
        TextView taskNameView;
        TextView typeView;
        TextView depView;
        TextView addressView;
        TextView topView;
        TextView recommendView;
        TextView refreshView;
        TextView modifyView;
        TextView messageView;
        TextView acceptView;
        TextView commentView;
        TextView appealView;
        TextView commitView;
        TextView statusView;
        TextView nameView;
        TextView lookView;
        TextView textMoneyView;
        TextView textView;
        View dividerView;
        ImageView headerView;
        LinearLayout bidderLayout;
        LinearLayout itemLayout;
    }
}
