package com.quareto.sociax.t4.android;

import android.app.Activity;

/**
 * 首页数据处理类
 */
public class HomeDataLoader {

    private final Activity activity;

    public HomeDataLoader(Activity activity) {
        this.activity = activity;
    }
}
