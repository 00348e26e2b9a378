/*
 * Same rows and highlighting as ServiceSubAdapter, under a separate type name.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;

/**
 * 发布任务时可选的服务类型
 */
public class ServiceTypeAdapter extends ServiceSubAdapter {

    public ServiceTypeAdapter(Context context) {
        super(context);
    }
}
