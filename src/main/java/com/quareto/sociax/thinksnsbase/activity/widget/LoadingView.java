/*
 * Progress bar that swaps visibility with a given content view: show displays the spinner and
 * hides the target, and hide does the reverse.
 */
package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 加载中：显示时隐藏内容视图
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(View target) {
        setVisibility(VISIBLE);
        target.setVisibility(GONE);
    }

    public void hide(View target) {
        setVisibility(GONE);
        target.setVisibility(VISIBLE);
    }
}
