/*
 * Text view showing a count, visible only when the count is above zero; it starts at 0 and so
 * starts hidden.
 */
package com.quareto.sociax.thinksnsbase.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 未读数角标，0 时隐藏
 */
public class BadgeView extends TextView {

    private int badgeCount;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        badgeCount = count;
        setText(String.valueOf(count));
        // Negative counts hide it too; the text is updated even while it is hidden.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
