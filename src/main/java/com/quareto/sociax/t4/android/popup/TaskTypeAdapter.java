/*
 * Lists task-type options by their text and highlights each option whose own selected flag is set.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import com.quareto.sociax.t4.android.biangenBean.OptionListBean;

/**
 * 任务类型
 */
public class TaskTypeAdapter extends PopupListAdapter<OptionListBean.OptionBean> {

    public TaskTypeAdapter(Context context) {
        super(context);
    }

    public void setData(OptionListBean data) {
        // Unwraps the bean's item list and passes it to the inherited setData.
        setData(data.getItems());
    }

    @Override
    String text(OptionListBean.OptionBean item) {
        return item.getText();
    }

    @Override
    boolean isSelected(int position) {
        return items.get(position).isSelected();
    }
}
