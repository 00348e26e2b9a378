/*
 * Base adapter for filter popups. Subclasses supply each row's text and whether it is selected,
 * and getView draws a single-line row, blue when selected and gray otherwise. Positions past the
 * item list appear only when a subclass's getCount adds rows, and they show "全部".
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanyes.sociax.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出筛选框里的文字列表，选中项为蓝色
 */
abstract class PopupListAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> items = new ArrayList<>();

    PopupListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // after the next refresh.
        items = data;
        notifyDataSetChanged();
    }

    abstract String text(T item);

    abstract boolean isSelected(int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycling convertView works because every row uses the same single-TextView layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(position < items.size() ? text(items.get(position)) : "全部");
        view.setTextColor(context.getResources().getColor(isSelected(position) ? com.quareto.tschat.R.color.blue : R.color.gray_text));
        return view;
    }
}
