/*
 * Adapter base that owns one list of items. setData replaces its contents and notifies the view,
 * and the count, item and id all come from that list, while subclasses draw the rows.
 */
package com.quareto.sociax.thinksnsbase.base;

import android.app.Activity;
import android.widget.BaseAdapter;

import com.quareto.sociax.thinksnsbase.bean.ListData;

/**
 * 列表 adapter 基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Activity context;
    private final ListData<T> data = new ListData<T>();

    public BaseListAdapter(Activity context) {
        this.context = context;
    }

    public ListData<T> getData() {
        return data;
    }

    public void setData(ListData<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an item when the items change.
        return position;
    }
}
