/*
 * Binds a two-level list for picking service types: each entry of the items list is a group row,
 * and the entries of its getChildren() list are that group's child rows. Group rows show the name,
 * how many of their children are flagged selected, and an arrow for the open state. Child rows
 * tint their name and swap an icon according to the same flag. The list arrives through setItems
 * or refreshItems, and the flags are read straight off the entries, so whoever toggles a flag must
 * rebind for the rows to change.
 */
package com.quareto.sociax.t4.android.settled;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.unit.UiUtils;

import java.util.List;

public class ServiceTypeAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Group entries; null until setItems is called, which getGroupCount reports as zero groups.
     */
    private List<ServiceTypeBean.DataEntity.ChildEntity> items;
    private ChildSelectListener selectListener;

    public ServiceTypeAdapter(Context context, ChildSelectListener selectListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectListener = selectListener;
    }

    public void setItems(List<ServiceTypeBean.DataEntity.ChildEntity> items) {
        this.items = items;
        notifyDataSetInvalidated();
    }

    /**
     * groupPosition is not used here; the whole list is replaced, as in setItems but followed by
     * notifyDataSetChanged instead of notifyDataSetInvalidated.
     */
    public void refreshItems(int groupPosition, List<ServiceTypeBean.DataEntity.ChildEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override public void registerDataSetObserver(DataSetObserver observer) {}
    @Override public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override public int getGroupCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * A group whose getChildren() is null counts as having no children, so expanding it shows
     * nothing.
     */
    @Override public int getChildrenCount(int groupPosition) {
        return items.get(groupPosition).getChildren() != null ? items.get(groupPosition).getChildren().size() : 0;
    }

    @Override public Object getGroup(int groupPosition) {
        return null;
    }

    @Override public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override public boolean hasStableIds() {
        return false;
    }

    @Override public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the GONE set below for a zero count never
        // carries over to another group's row.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_settled_two_release_group, null);
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        TextView num = (TextView) convertView.findViewById(R.id.tv_num);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.img_jiantou);

        name.setText(items.get(groupPosition).getName());

        // Counts the flagged children; for example, three children with the first and last flagged
        // give count 2, and the badge shows "2".
        int count = 0;
        for (int i=0; i<getChildrenCount(groupPosition); i++) {
            if (items.get(groupPosition).getChildren().get(i).isSelected()) {
                count++;
            }
        }
        if (count == 0) {
            num.setVisibility(View.GONE);
        } else {
            num.setText(count + "");
        }

        // The arrow points down when the group is open and right when it is closed.
        if (isExpanded) {
            arrow.setBackgroundResource(R.drawable.icon_arrow_gray_down);
        } else {
            arrow.setBackgroundResource(R.drawable.icon_arrow_gray_right);
        }

        return convertView;
    }

    @Override public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // Child rows are recycled: a fresh row gets a new holder stored as its tag, and a reused
        // row gets its holder back from that tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settled_two_release_child, null);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The lookups run on every bind, so the holder fields always point into the row being
        // bound.
        holder.nameText = (TextView) convertView.findViewById(R.id.tv_child_name);
        holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_select);
        holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rel_item);

        // Each branch sets both colour and icon, so a recycled row never keeps the look of the
        // child it showed before.
        if (items.get(groupPosition).getChildren().get(childPosition).isSelected()) {
            // 已选
            holder.nameText.setTextColor(UiUtils.getResources().getColor(com.quareto.tschat.R.color.red));
            holder.selectIcon.setBackground(UiUtils.getResources().getDrawable(R.drawable.xuanzhong1));
        } else {
            holder.nameText.setTextColor(UiUtils.getResources().getColor(R.color.gray_text));
            holder.selectIcon.setBackground(UiUtils.getResources().getDrawable(R.drawable.xuanzhong2));
        }
        holder.nameText.setText(items.get(groupPosition).getChildren().get(childPosition).getName());

        return convertView;
    }

    /**
     * Returning true keeps child rows enabled, which lets taps reach the OnChildClickListener the
     * activity sets on the list.
     */
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    @Override public boolean isEmpty() {
        return false;
    }

    @Override public void onGroupExpanded(int groupPosition) {}
    @Override public void onGroupCollapsed(int groupPosition) {}
    @Override public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override public long getCombinedGroupId(long groupId) {
        return 0;
    }

    /**
     * Callback carrying the group index and child index of a tapped child row.
     */
    interface ChildSelectListener {
        void onClick(int groupPosition, int childPosition);
    }

    /**
     * Holds a child row's views; stored as the row's tag so getChildView can recover it when the
     * row is reused.
     */
    static class ChildViewHolder {
        private TextView nameText;
        private ImageView selectIcon;
        private RelativeLayout itemLayout;
    }
}
