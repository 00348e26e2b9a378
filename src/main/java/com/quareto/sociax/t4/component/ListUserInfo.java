/*
 * List view that turns a long vertical drag into a command. Dragging down at the top runs the
 * refresh callback, and dragging up at the bottom runs the load-more one. Both callbacks come
 * through setOnRefreshListener, and a non-selectable text footer closes the list until it is
 * hidden.
 */
package com.quareto.sociax.t4.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.listener.OnTouchListListener;

/**
 * 用户资料列表：在顶部下拉时刷新，在底部上拉时加载更多
 */
public class ListUserInfo extends ListView implements OnTouchListListener {

    private final TextView footer;
    private Runnable onRefresh;
    private Runnable onLoadMore;
    private float downY;

    public ListUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setPadding(0, 24, 0, 24);
        footer.setText("上拉加载更多");
        addFooterView(footer, null, false);
    }

    @Override
    public void setOnRefreshListener(Runnable onRefresh, Runnable onLoadMore) {
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
    }

    public void setDividerNull() {
        setDivider(null);
        setDividerHeight(0);
    }

    public void hideFooterView() {
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float distance = event.getY() - downY;
            // 48 dp in pixels: at density 2 a drag must exceed 96 px.
            float threshold = 48 * getResources().getDisplayMetrics().density;
            if (distance > threshold && getFirstVisiblePosition() == 0 && onRefresh != null) {
                onRefresh.run();
            } else if (-distance > threshold && getLastVisiblePosition() >= getCount() - 1 && onLoadMore != null) {
                onLoadMore.run();
            }
        }
        // The event always reaches the list too, so scrolling works whether or not a callback ran.
        return super.onTouchEvent(event);
    }
}
