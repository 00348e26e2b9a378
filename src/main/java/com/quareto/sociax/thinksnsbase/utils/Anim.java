/*
 * Sets the enter and exit animations for the screen change that was just started.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.app.Activity;

import com.lanyes.sociax.android.R;

public class Anim {

    /** 进入新页面的动画 */
    public static void in(Activity activity) {
        activity.overridePendingTransition(R.anim.detailin, R.anim.detailout);
    }
}
