/*
 * Shows short toasts from text or a string resource. It uses the application context, so any
 * caller can show a toast without holding an activity.
 */
package com.quareto.sociax.t4.android.video;

import android.widget.Toast;

import com.quareto.sociax.t4.android.Quareto;

/**
 * 提示
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(Quareto.getApp(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(Quareto.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
