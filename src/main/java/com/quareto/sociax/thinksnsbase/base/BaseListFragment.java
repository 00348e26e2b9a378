/*
 * Base fragment for a pull-to-refresh list. onCreateView builds the list and the subclass's
 * adapter, picks the pull mode from two flags, wires pulls to the loader and then calls loadData.
 * Results come back through onDataLoaded, which ends the pull animation and replaces the adapter's
 * rows. Subclasses must set loader before any pull, since the listeners call it directly.
 */
package com.quareto.sociax.thinksnsbase.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quareto.sociax.t4.android.loader.UserInfoListLoader;
import com.quareto.sociax.thinksnsbase.bean.ListData;

/**
 * 列表 Fragment 基类：建 adapter，按 isHeaderEnabled/isFooterEnabled 设下拉模式，loadData 发请求，
 * 数据经 onDataLoaded 进 adapter；下拉刷新、上拉再取一次
 */
public abstract class BaseListFragment<T> extends Fragment implements ListDataCallback<T>, AbsListView.OnScrollListener {

    protected UserInfoListLoader loader;
    protected BaseListAdapter<T> adapter;
    protected PullToRefreshListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new PullToRefreshListView(getActivity(), null);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.getRefreshableView().setOnScrollListener(this);
        // The header flag allows pulling from the top and the footer flag from the bottom: both
        // give BOTH, only the header gives PULL_FROM_START, only the footer gives PULL_FROM_END,
        // and neither gives DISABLED.
        setRefreshMode(isHeaderEnabled() ? (isFooterEnabled() ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START)
                : (isFooterEnabled() ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED));
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull from the top passes true and a pull from the bottom passes false; what
                // each flag means is up to the loader.
                loader.requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loader.requestData(false);
            }
        });
        // Called last, so the list, adapter and listeners exist before any data can arrive.
        loadData();
        return listView;
    }

    protected abstract void loadData();

    protected abstract BaseListAdapter<T> createAdapter();

    protected void setRefreshMode(PullToRefreshBase.Mode mode) {
        listView.setMode(mode);
    }

    protected boolean isHeaderEnabled() {
        return true;
    }

    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    public void onDataLoaded(ListData<T> data) {
        listView.onRefreshComplete();
        // Replaces all rows, so a page loaded from the bottom must already include the earlier
        // rows to keep them.
        adapter.setData(data);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int total) {
    }
}
