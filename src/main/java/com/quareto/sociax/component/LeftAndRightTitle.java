/*
 * Convenience constructors for CustomTitle that take their arguments in a different order; without
 * right text, the right view stays empty.
 */
package com.quareto.sociax.component;

import android.app.Activity;

/**
 * 左边返回图标、右边文字的标题栏
 */
public class LeftAndRightTitle extends CustomTitle {

    public LeftAndRightTitle(int backIconRes, Activity activity) {
        super(activity, backIconRes, null);
    }

    public LeftAndRightTitle(int backIconRes, String rightText, Activity activity) {
        super(activity, backIconRes, rightText);
    }
}
