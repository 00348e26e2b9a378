/*
 * Stand-in for the log helper of the Yixia camera SDK (not served by any registry): the app calls
 * it only to write debug and error lines to the log.
 */
package com.yixia.camera.a;

import android.util.Log;

public class c {

    public static void a(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
