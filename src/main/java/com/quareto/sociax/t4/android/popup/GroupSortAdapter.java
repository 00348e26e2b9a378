/*
 * A fixed list of three sort labels with one highlighted row.
 */
package com.quareto.sociax.t4.android.popup;

import android.content.Context;

import java.util.Arrays;

/**
 * 任务排序：推荐、最新、赏金
 */
public class GroupSortAdapter extends PopupListAdapter<String> {

    /**
     * Defaults to 0, so the first label is highlighted until setSelectedPosition is called; that
     * call repaints through notifyDataSetChanged.
     */
    private int selectedPosition;

    public GroupSortAdapter(Context context) {
        super(context);
        items = Arrays.asList("推荐排序", "最新发布", "赏金最高");
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    String text(String item) {
        return item;
    }

    @Override
    boolean isSelected(int position) {
        return position == selectedPosition;
    }
}
