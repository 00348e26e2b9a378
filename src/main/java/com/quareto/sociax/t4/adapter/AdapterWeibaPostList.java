/*
 * Shows posts as two-line rows, the title above the author and time, and pages through them with
 * TopicSearchApi.getPostList. The current forum id, the last loaded page and the kind of load are
 * kept in fields shared by the load methods and the async callback. The callback updates the list
 * and then reports the page to the fragment.
 */
package com.quareto.sociax.t4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;

/**
 * 帖子列表：刷新取第 0 页并替换列表，加载更多取下一页；结果交给 fragment 的 onListDataLoaded
 */
public class AdapterWeibaPostList extends BaseAdapter {

    public static final int PAGE_SIZE = 20;
    public static final int LOAD_REFRESH = 0;
    public static final int LOAD_MORE = 1;

    private final FragmentSociax fragment;
    private final ListData<SociaxItem> list;
    private int weibaId;
    /**
     * Last page loaded successfully; it starts at 0 and changes only in onSuccess, so a failed
     * load-more retries the same page number.
     */
    private int page;
    /**
     * Set when a load starts, so it reflects the most recent request, which is not necessarily the
     * one whose reply just arrived.
     */
    private int loadType = LOAD_REFRESH;

    public AdapterWeibaPostList(FragmentSociax fragment, ListData<SociaxItem> list) {
        this.fragment = fragment;
        this.list = list;
    }

    public void setWeibaId(int weibaId) {
        this.weibaId = weibaId;
    }

    public int getLoadType() {
        return loadType;
    }

    public void addList(ListData<SociaxItem> more) {
        // Skips null and the list itself, since adding the list to itself would duplicate its
        // items; the view is notified in every case.
        if (more != null && more != list) {
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    public SociaxItem getItemAt(int position) {
        // Unlike getItem, an out-of-range position gives null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void refreshPosts() {
        refreshWeibaPosts(weibaId);
    }

    public void refreshWeibaPosts(int weibaId) {
        load(weibaId, LOAD_REFRESH, 0);
    }

    public void loadMorePosts() {
        loadMoreWeibaPosts(weibaId);
    }

    public void loadMoreWeibaPosts(int weibaId) {
        // After pages 0 to 2 have loaded, this asks for page 3.
        load(weibaId, LOAD_MORE, page + 1);
    }

    /**
     * 刷新时替换列表；加载更多时只追加满页，不满一页的最后一页由 fragment 追加
     */
    private void load(final int weibaId, final int type, final int nextPage) {
        // Storing the id lets refreshPosts and loadMorePosts reuse the forum that was loaded last.
        this.weibaId = weibaId;
        loadType = type;
        try {
            new Api.TopicSearchApi().getPostList(PAGE_SIZE, nextPage, weibaId, new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    ListData<SociaxItem> result = (ListData<SociaxItem>) data;
                    page = nextPage;
                    if (type == LOAD_REFRESH) {
                        list.clear();
                        addList(result);
                    } else if (result.size() >= PAGE_SIZE) {
                        addList(result);
                    }
                    // The fragment receives the page even when it was not appended here, as with a
                    // final page of 12 items; it receives null on any failure.
                    fragment.onListDataLoaded(result);
                }

                @Override
                public void onError(Object errorMsg) {
                    fragment.onListDataLoaded(null);
                }
            });
        } catch (Exception e) {
            // getPostList only schedules work, so most failures arrive through onError; this catch
            // covers the exceptions it declares.
            fragment.onListDataLoaded(null);
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Every item must be a ModelPost, or this cast throws.
        ModelPost post = (ModelPost) list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(post.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(post.getUname() + "  " + post.getCtime());
        return convertView;
    }
}
