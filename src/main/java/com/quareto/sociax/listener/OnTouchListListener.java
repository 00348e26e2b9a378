/*
 * Lets a list view register callbacks for its refresh and load-more gestures.
 */
package com.quareto.sociax.listener;

/**
 * 可下拉刷新、上拉加载的列表
 */
public interface OnTouchListListener {

    void setOnRefreshListener(Runnable onRefresh, Runnable onLoadMore);
}
