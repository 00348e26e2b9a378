/*
 * Gives app-wide Resources from the application object, without needing an Activity.
 */
package com.quareto.sociax.t4.unit;

import android.content.res.Resources;

import com.quareto.sociax.t4.android.Quareto;

public class UiUtils {

    public static Resources getResources() {
        return Quareto.getApp().getResources();
    }
}
