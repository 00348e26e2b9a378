/*
 * Base fragment that keeps its inflated view when its view is recreated and runs the subclass
 * setup hooks on every onCreateView. Subclasses may supply an empty layout, a pull-to-refresh list
 * and an item adapter. onListDataLoaded uses the first two to end the refresh state and toggle the
 * empty view.
 */
package com.quareto.sociax.t4.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quareto.sociax.t4.adapter.AdapterWeibaPostList;
import com.quareto.sociax.t4.adapter.UserItemListAdapter;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * Fragment 基类：onCreateView 载入 getLayoutId 的布局（只载入一次，之后交回同一个 view），再依次调用
 * initIntentData、initView、initListener、initData
 */
public abstract class FragmentSociax extends Fragment {

    protected View view;
    protected ListView listView;
    protected ListData<SociaxItem> postList;
    protected AdapterWeibaPostList postAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout. Later calls reuse the same view after detaching it
        // from its old parent, because Android will not add a view that still has a parent to a
        // new container.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // All four hooks run again on each recreation, so subclasses must be able to repeat them,
        // for example without adding a child fragment twice.
        initIntentData();
        initView();
        initListener();
        initData();
        return view;
    }

    /**
     * Works only after onCreateView has set view. Before that, view is null and the call throws.
     */
    public View findViewById(int id) {
        return view.findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    public void initIntentData() {
    }

    public EmptyLayout getEmptyLayout() {
        return null;
    }

    public PullToRefreshListView getListView() {
        return null;
    }

    /** 条目列表的 adapter，没有时为 null */
    public UserItemListAdapter getAdapter() {
        return null;
    }

    public void refreshComplete() {
    }

    public void onEmptyClick() {
    }

    /**
     * 列表数据到达：结束下拉状态，没有数据时显示空视图
     */
    public void onListDataLoaded(ListData<SociaxItem> list) {
        // The pull-to-refresh spinner is stopped before the subclass's refreshComplete hook runs.
        if (getListView() != null) {
            getListView().onRefreshComplete();
        }
        refreshComplete();
        EmptyLayout empty = getEmptyLayout();
        if (empty != null) {
            // The empty view shows only when both the new list and postAdapter hold nothing. For
            // example, an empty load while postAdapter already has 3 posts hides it.
            boolean none = (list == null || list.isEmpty()) && (postAdapter == null || postAdapter.getCount() == 0);
            empty.setErrorType(none ? EmptyLayout.NODATA : EmptyLayout.HIDE_LAYOUT);
        }
    }
}
