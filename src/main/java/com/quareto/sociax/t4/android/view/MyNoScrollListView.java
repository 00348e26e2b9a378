/*
 * A list that measures to the full height of all its rows, so it does not scroll by itself.
 */
package com.quareto.sociax.t4.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按内容撑开高度的列表，放在 ScrollView 中使用
 */
public class MyNoScrollListView extends ListView {

    public MyNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same spec as NoScrollGridView: the largest size a MeasureSpec can carry, with AT_MOST.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
