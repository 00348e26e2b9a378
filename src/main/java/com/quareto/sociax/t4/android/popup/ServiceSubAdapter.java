/*
 * Lists subcategories by name and highlights each one whose own selected flag is set, so several
 * rows can be highlighted at once.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;

/**
 * 服务小类
 */
public class ServiceSubAdapter extends PopupListAdapter<ServiceTypeBean.DataEntity.ChildEntityS> {

    public ServiceSubAdapter(Context context) {
        super(context);
    }

    @Override
    String text(ServiceTypeBean.DataEntity.ChildEntityS item) {
        return item.getName();
    }

    @Override
    boolean isSelected(int position) {
        return items.get(position).isSelected();
    }
}
