/*
 * Centred placeholder with one padded text view. setErrorType either hides the layout or shows it
 * with the loading, no-data or error text. The layout starts hidden, and a click listener can be
 * attached for retrying.
 */
package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空数据、加载中和网络错误时的占位视图
 */
public class EmptyLayout extends LinearLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final TextView textView;
    private String noDataContent = "暂无数据";

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setPadding(0, 48, 0, 48);
        addView(textView);
        setErrorType(HIDE_LAYOUT);
    }

    public void setNoDataContent(String content) {
        // Takes effect on the next setErrorType(NODATA), not on text already shown.
        noDataContent = content;
    }

    public void setErrorType(int type) {
        // Any type other than HIDE_LAYOUT makes the layout visible, including an unknown number,
        // which keeps the previous text.
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        if (type == NODATA) {
            textView.setText(noDataContent);
        } else if (type == NETWORK_LOADING) {
            textView.setText("加载中…");
        } else if (type == NETWORK_ERROR) {
            textView.setText("网络错误，点击重试");
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
