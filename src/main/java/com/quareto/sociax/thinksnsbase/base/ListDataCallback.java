/*
 * One-method callback through which a loaded list of items is delivered.
 */
package com.quareto.sociax.thinksnsbase.base;

import com.quareto.sociax.thinksnsbase.bean.ListData;

/**
 * 列表数据到达
 */
public interface ListDataCallback<T> {

    void onDataLoaded(ListData<T> data);
}
