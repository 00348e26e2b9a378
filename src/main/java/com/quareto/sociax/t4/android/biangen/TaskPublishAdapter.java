/*
 * Renders the user's published tasks as rows whose status text, colours and visible action buttons
 * are chosen by each task's state string, and whose candidate strip is rebuilt from getDoJobUsers
 * on every bind. Most action taps go straight to the PublishListener given at construction, along
 * with the row position. Delete first opens a ConfirmDialog and stores the row in clickedPosition,
 * and deleteConfirmListener reports that row when the dialog is confirmed. Row taps and the pay
 * button start activities directly through intents. Each bind first resets the colours and hides
 * the actions, so a reused row carries no state over from its previous task.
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
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.popup.ConfirmDialog;
import com.quareto.sociax.t4.component.GlideCircleTransform;
import com.quareto.tschat.chat.TSChatManager;

import java.util.List;

/**
 *
 * 发布的任务列表Adapter
 */

public class TaskPublishAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list object as given to setTasks; clearTasks empties it in place.
     */
    private List<TaskListBean.DataEntity> tasks;
    private LayoutInflater inflater;
    /**
     * Receives the row actions other than row tap, pay and candidate chat. Its methods are called
     * without a null check, so it must be non-null.
     */
    private PublishListener listener;
    /**
     * Row chosen for deletion, set by the delete tap and read when the delete dialog is confirmed.
     */
    private int clickedPosition;//用于删除定位位置

    public TaskPublishAdapter(Context context, PublishListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public void setTasks(List<TaskListBean.DataEntity> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    public void clearTasks() {
        if (tasks != null) {
            tasks.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Every listener created below captures position. Because handlers are set again on each bind,
     * a reused row's buttons act on the task it currently shows.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        //复用View
        PublishHolder holder;
        if (view == null) {
            holder = new PublishHolder();
            view = inflater.inflate(R.layout.item_task_fabu, null);
            view.setTag(holder);
        } else {
            holder = (PublishHolder) view.getTag();
        }
        // All child views are looked up again on each bind; only the holder object survives reuse.
        holder.deleteView = (TextView) view.findViewById(R.id.tv_delete);
        holder.addMoneyView = (TextView) view.findViewById(R.id.tv_add_money);
        holder.cancelView = (TextView) view.findViewById(R.id.tv_quxiao);
        holder.taskTimeView = (TextView) view.findViewById(R.id.tv_task_time);
        holder.moneyView = (TextView) view.findViewById(R.id.tv_money);
        holder.dateView = (TextView) view.findViewById(R.id.tv_time);
        holder.titleView = (TextView) view.findViewById(R.id.tv_task_name);
        holder.textView = (TextView) view.findViewById(R.id.tv_text);
        holder.textMoneyView = (TextView) view.findViewById(R.id.tv_text_money);
        holder.typeView = (TextView) view.findViewById(R.id.tv_tast_type);
        holder.depView = (TextView) view.findViewById(R.id.tv_tast_dep);
        holder.addressView = (TextView) view.findViewById(R.id.tv_tast_address);
        holder.topView = (TextView) view.findViewById(R.id.tv_zhiding);
        holder.payView = (TextView) view.findViewById(R.id.tv_go_pay);
        holder.recommendView = (TextView) view.findViewById(R.id.tv_tuijian);
        holder.refreshView = (TextView) view.findViewById(R.id.tv_shuaxin);
        holder.editView = (TextView) view.findViewById(R.id.tv_xiugai);
        holder.messageView = (TextView) view.findViewById(R.id.tv_liuyan);
        holder.acceptView = (TextView) view.findViewById(R.id.tv_yanshou);
        holder.commentView = (TextView) view.findViewById(R.id.tv_comment);
        holder.appealView = (TextView) view.findViewById(R.id.tv_shenshu);
        holder.statusView = (TextView) view.findViewById(R.id.tv_status);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.lin_item);
        holder.candidatesLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        holder.dividerView = view.findViewById(R.id.view_div);
        // Opens the candidate list only when getDoJobUsers() has entries, passing the whole row
        // entity under "bean".
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // size() is read directly, so this tap requires getDoJobUsers() to be non-null.
                if (tasks.get(position).getDoJobUsers().size() > 0) {
                    Intent intent = new Intent(context, ActivityCandidateList.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", tasks.get(position));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        // Starts payment for this row with its money as "bounty" and id as "jobId"; the other
        // extras are fixed values.
        holder.payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityReleaseTaskPayMoney.class);
                intent.putExtra("servertype", "");
                intent.putExtra("tag", "紧急");
                intent.putExtra("detail", "");
                // Money and id are read when the tap happens, from whatever task sits at this
                // position in the list then.
                intent.putExtra("bounty", tasks.get(position).getMoney());
                intent.putExtra("jobId", tasks.get(position).getId());
                context.startActivity(intent);
            }
        });
        if (tasks != null) {
            holder.typeView.setText(tasks.get(position).getTaskType());
            holder.depView.setText(tasks.get(position).getDepartment());
            holder.addressView.setText(tasks.get(position).getProvince() + " " + tasks.get(position).getCity() + " " + tasks.get(position).getDistrict());
            holder.titleView.setText(tasks.get(position).getTitle());
            // Produces "时间：" followed by the start time, " - " and the end time.
            holder.taskTimeView.setText("时间：" + tasks.get(position).getStartTime() + " - " + tasks.get(position).getEndTime());
            holder.moneyView.setText(tasks.get(position).getMoney());
            // Only the last row shows the divider; with five tasks, only position 4 shows it.
            if (position == tasks.size() - 1) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }
        }
        // These are the base colours: date and money red, helper text gray, money label black,
        // status color_ding and title blue. The greyed-out states below override all six.
        holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
        holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.red));
        holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
        holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.black));
        holder.statusView.setTextColor(context.getResources().getColor(R.color.color_ding));
        holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.blue));
        // Eleven action views are hidden here, and each state turns back on only its own actions.
        // commentView is not touched, so it keeps its layout visibility.
        holder.deleteView.setVisibility(View.GONE);
        holder.editView.setVisibility(View.GONE);
        holder.addMoneyView.setVisibility(View.GONE);
        holder.cancelView.setVisibility(View.GONE);
        holder.refreshView.setVisibility(View.GONE);
        holder.topView.setVisibility(View.GONE);
        holder.recommendView.setVisibility(View.GONE);
        holder.payView.setVisibility(View.GONE);
        holder.messageView.setVisibility(View.GONE);
        holder.appealView.setVisibility(View.GONE);
        holder.acceptView.setVisibility(View.GONE);
        // Clearing the strip before any bindCandidate call keeps a reused row from collecting
        // avatars from earlier binds.
        holder.candidatesLayout.removeAllViews();
        // Switch on a String: a null state throws NullPointerException. A status not listed leaves
        // every action hidden.
        switch (tasks.get(position).getState()) {
            case "_nobounty":
                holder.statusView.setText("待付款");
                // Pay is the only action for an unpaid task.
                holder.payView.setVisibility(View.VISIBLE);
                break;
            case "_inreview":
                holder.statusView.setText("审核中");
                break;
            case "_refuse":
                holder.statusView.setText("审核失败");
                holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                break;
            case "_invalid":
                holder.statusView.setText("任务已取消");
                holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                break;
            case "_reward":
                holder.statusView.setText("任务悬赏中");
                // A task that is offering its reward shows seven actions: add money, cancel,
                // delete, edit, refresh, top and recommend.
                holder.addMoneyView.setVisibility(View.VISIBLE);
                holder.cancelView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.refreshView.setVisibility(View.VISIBLE);
                holder.topView.setVisibility(View.VISIBLE);
                holder.recommendView.setVisibility(View.VISIBLE);
                break;
            case "_expired":
                holder.statusView.setText("已过期");
                holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                break;
            case "_working":
                holder.statusView.setText("任务进行中");
                // Message and appeal are shown first and then hidden again only in the branch
                // where the first candidate has the "_reward" status.
                holder.messageView.setVisibility(View.VISIBLE);
                holder.appealView.setVisibility(View.VISIBLE);
                holder.candidatesLayout.removeAllViews();
                // Example: candidate statuses [_bidding, _other, _bidding] do not start with
                // "_reward", so candidates 0 and 2 are bound and message and appeal stay visible.
                // Every candidate's getStatus() is called with equals, so each status must be
                // non-null.
                if (tasks.get(position).getDoJobUsers() != null && tasks.get(position).getDoJobUsers().size() > 0) {
                    // If the first candidate's status is "_reward", every candidate is shown and
                    // message and appeal are hidden; otherwise only candidates whose status is
                    // "_bidding" are shown.
                    if (tasks.get(position).getDoJobUsers().get(0).getStatus().equals("_reward")) {
                        for (int i = 0; i < tasks.get(position).getDoJobUsers().size(); i++) {
                            bindCandidate(holder, position, i);
                        }
                        holder.appealView.setVisibility(View.GONE);
                        holder.messageView.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < tasks.get(position).getDoJobUsers().size(); i++) {
                            if (tasks.get(position).getDoJobUsers().get(i).getStatus().equals("_bidding")) {
                                bindCandidate(holder, position, i);
                            }
                        }
                    }
                }
                break;
            case "_handover":
                holder.statusView.setText("任务交付");
                // In the handover state, accept and appeal are visible.
                holder.acceptView.setVisibility(View.VISIBLE);
                holder.appealView.setVisibility(View.VISIBLE);
                holder.candidatesLayout.removeAllViews();
                // Requires getDoJobUsers() to be non-null with at least one entry, since get(0) is
                // read here without the checks used for "_working".
                if (tasks.get(position).getDoJobUsers().get(0).getStatus().equals("_reward")) {
                    for (int i = 0; i < tasks.get(position).getDoJobUsers().size(); i++) {
                        bindCandidate(holder, position, i);
                    }
                    holder.appealView.setVisibility(View.GONE);
                    holder.messageView.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < tasks.get(position).getDoJobUsers().size(); i++) {
                        if (tasks.get(position).getDoJobUsers().get(i).getStatus().equals("_bidding")) {
                            bindCandidate(holder, position, i);
                        }
                    }
                }
                // These are set again after the candidate loop, so in this state appeal and accept
                // end up visible in both branches. messageView was already hidden by the reset.
                holder.appealView.setVisibility(View.VISIBLE);
                holder.acceptView.setVisibility(View.VISIBLE);
                break;
            case "_acceptance":
                holder.statusView.setText("已完成");
                holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                break;
            case "_appeals":
                holder.statusView.setText("任务申诉中");
                // A task under appeal shows only the message action.
                holder.messageView.setVisibility(View.VISIBLE);
                break;
            case "_finish":
                holder.statusView.setText("任务结束");
                holder.dateView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.moneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.textMoneyView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.statusView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                holder.titleView.setTextColor(context.getResources().getColor(com.quareto.tschat.R.color.gray));
                break;
        }

        // Delete is the one action that goes through a confirmation dialog instead of calling the
        // listener at once.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set right before the dialog opens so confirming deletes the tapped row.
                clickedPosition = position;
                new ConfirmDialog(context, deleteConfirmListener, "您确定要删除吗？").show();
            }
        });
        holder.addMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The remaining handlers each pass the bound row position straight to the
                // listener.
                listener.onAddMoney(position);
            }
        });
        holder.appealView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAppeal(position);
            }
        });
        holder.recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecommend(position);
            }
        });
        holder.topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTop(position);
            }
        });
        holder.refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefresh(position);
            }
        });
        // A tap on the comment view is reported as onRecommend, the same callback the recommend
        // button uses.
        holder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRecommend(position);
            }
        });
        holder.acceptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAcceptance(position);
            }
        });
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onEdit(position);
            }
        });
        holder.messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onMessage(position);
            }
        });
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel(position);
            }
        });
        return view;
    }

    /**
     * One callback is shared by every row. It reads clickedPosition only when the dialog is
     * confirmed, so the most recent delete tap decides which row is reported. Cancelling does
     * nothing and leaves clickedPosition as it was.
     */
    ConfirmDialog.ActionCallback deleteConfirmListener = new ConfirmDialog.ActionCallback() {
        @Override
        public void onConfirm() {
            listener.onDelete(clickedPosition);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Inflates a new candidate view on each call and appends it to the row's strip. Here i indexes
     * getDoJobUsers() of the task at position. The holder's avatarView and nameView are
     * overwritten on each call, so afterwards they point at the views of the last candidate
     * appended.
     */
    public void bindCandidate(PublishHolder holder, int position, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.add_view_yinzhengzhe_img, null);
        holder.avatarView = (ImageView) view.findViewById(R.id.img_user_header);
        holder.nameView = (TextView) view.findViewById(R.id.tv_name);
        // The avatar is loaded with full disk caching and cropped to a circle by
        // GlideCircleTransform before it is shown.
        Glide.with(context).load(tasks.get(position).getDoJobUsers().get(i).getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideCircleTransform
                (context)).crossFade().into(holder.avatarView);
        holder.nameView.setText(tasks.get(position).getDoJobUsers().get(i).getNickname());
        holder.candidatesLayout.addView(view);
        // Tapping a candidate opens a single chat from that candidate's user id, nickname and avatar;
        // position and i are fixed per view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TSChatManager.createSingleChat(tasks.get(position).getDoJobUsers().get(i).getUserId(),
                        tasks.get(position).getDoJobUsers().get(i).getNickname(),
                        tasks.get(position).getDoJobUsers().get(i).getAvatar(), "");
            }
        });
    }

    /**
     * Filled again on every bind. avatarView and nameView belong to the most recent candidate
     * view, not to the row layout.
     */
    static class PublishHolder {

        TextView deleteView, addMoneyView, cancelView, taskTimeView, moneyView, dateView, titleView, topView, recommendView, refreshView
                , payView, messageView, editView, acceptView, commentView, appealView, statusView, nameView;
        TextView typeView, depView, addressView, textMoneyView, textView;
        ImageView avatarView;
        LinearLayout itemLayout, candidatesLayout;
        View dividerView;
    }

    /**
     * Each of the ten callbacks receives the adapter position of the tapped row. The interface is
     * package-private, so implementers must live in this package. onDelete arrives only after the
     * confirmation dialog is accepted.
     */
    interface PublishListener {

        void onDelete(int position);

        void onEdit(int position);

        void onRefresh(int position);

        void onAddMoney(int position);

        void onTop(int position);

        void onRecommend(int position);

        void onCancel(int position);

        void onMessage(int position);

        void onAppeal(int position);

        void onAcceptance(int position);
    }

}
