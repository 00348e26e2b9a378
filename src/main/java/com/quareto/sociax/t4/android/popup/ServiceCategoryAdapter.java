package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;

import java.util.List;

/**
 * 服务大类
 */
public class ServiceCategoryAdapter extends PopupListAdapter<ServiceTypeBean.DataEntity.ChildEntity> {

    public ServiceCategoryAdapter(Context context) {
        super(context);
    }

    public void setData(List<ServiceTypeBean.DataEntity.ChildEntity> data) {
        items = data;
        notifyDataSetChanged();
    }

    @Override
    String text(ServiceTypeBean.DataEntity.ChildEntity item) {
        return item.getName();
    }

    @Override
    boolean isSelected(int position) {
        return items.get(position).isSelected();
    }
}
