/*
 * Loads one kind of a user's items page by page through the user-info API and shows each item's
 * name in a one-line row. Initial load and refresh both request page 1, and load-more requests the
 * page after the last one applied. Results go into the caller's ListData, so the caller and this
 * adapter see the same rows. The list is cleared only when page 1 arrives. The page counter moves
 * only on success, and it does not move on an empty later page, so a failed request can be retried
 * with the same number.
 */
package com.quareto.sociax.t4.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelItem;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 用户某一类条目（礼物、勋章、照片……）的分页列表：刷新取第一页，加载更多取下一页
 */
public class UserItemListAdapter extends BaseAdapter {

    private final Activity context;
    private final ListData<SociaxItem> list;
    private final int pageSize;
    private final int uid;
    private final String kind;
    /**
     * Last page applied. It starts at 0, so a load-more before any refresh asks for page 1 and
     * clears the list like a refresh.
     */
    private int page;

    public UserItemListAdapter(Activity context, ListData<SociaxItem> list, int pageSize, int uid, String kind) {
        this.context = context;
        this.list = list;
        this.pageSize = pageSize;
        this.uid = uid;
        this.kind = kind;
    }

    public void loadInitData() {
        doRefreshHeader();
    }

    public void doRefreshHeader() {
        load(1);
    }

    public void doRefreshFooter() {
        load(page + 1);
    }

    /**
     * The request is asynchronous, and the list and counter change only inside the callback, after
     * this method returns.
     */
    private void load(final int nextPage) {
        new Api.UserInfoApi().getUserItems(kind, uid, pageSize, nextPage, new ApiCallback() {
            @Override
            public void onSuccess(Object data) {
                ListData<ModelItem> items = (ListData<ModelItem>) data;
                // An empty page after the first is treated as the end: a toast shows, and the
                // counter and rows stay unchanged. An empty page 1 still clears the list.
                if (nextPage > 1 && items.isEmpty()) {
                    ToastUtils.showToast("没有更多了");
                    return;
                }
                page = nextPage;
                // Page 1 replaces all rows. For example, after pages 1 and 2 of size 10 (20 rows),
                // a refresh leaves only the new 10.
                if (nextPage == 1) {
                    list.clear();
                }
                list.addAll(items);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Object errorMsg) {
                // Errors only show the message as a toast, so the page counter and rows stay as
                // they were.
                ToastUtils.showToast(String.valueOf(errorMsg));
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is cast to TextView, which holds for the one-line platform layout inflated here.
        TextView view = (TextView) (convertView != null ? convertView
                : context.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        // Every element in the shared list must be a ModelItem, or this cast fails.
        view.setText(((ModelItem) list.get(position)).getName());
        return view;
    }
}
