/*
 * Lists service categories plus one trailing "全部" row. For example, three categories give four
 * rows, with position 3 showing "全部".
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;

/**
 * 服务大类
 */
public class ServiceCategoryAdapter extends PopupListAdapter<ServiceTypeBean.DataEntity.ChildEntity> {

    public ServiceCategoryAdapter(Context context) {
        super(context);
    }

    /** 最后一行“全部”，点击清除大类筛选 */
    @Override
    public int getCount() {
        return items.size() + 1;
    }

    @Override
    String text(ServiceTypeBean.DataEntity.ChildEntity item) {
        return item.getName();
    }

    @Override
    boolean isSelected(int position) {
        // The bounds check keeps the extra row from being highlighted and from indexing past the
        // list.
        return position < items.size() && items.get(position).isSelected();
    }
}
