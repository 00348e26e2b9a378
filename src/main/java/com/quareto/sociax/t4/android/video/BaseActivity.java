package com.quareto.sociax.t4.android.video;

import android.support.v4.app.FragmentActivity;

/**
 * 普通页面的基类
 */
public class BaseActivity extends FragmentActivity {
}
