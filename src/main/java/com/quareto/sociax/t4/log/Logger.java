/*
 * Writes debug logs under one tag; null logs as the text null.
 */
package com.quareto.sociax.t4.log;

import android.util.Log;

public class Logger {

    public static void log(String msg) {
        Log.d("Quareto", String.valueOf(msg));
    }
}
