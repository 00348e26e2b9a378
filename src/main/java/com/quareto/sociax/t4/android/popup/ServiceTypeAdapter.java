package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;

import java.util.List;

/**
 * 发布任务时可选的服务类型
 */
public class ServiceTypeAdapter extends PopupListAdapter<ServiceTypeBean.DataEntity.ChildEntityS> {

    public ServiceTypeAdapter(Context context) {
        super(context);
    }

    public void setData(List<ServiceTypeBean.DataEntity.ChildEntityS> data) {
        items = data;
        notifyDataSetChanged();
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
