/*
 * Saves and reads one address string in the app's private preferences file.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.content.Context;

public class PrefUtils {

    private static final String PREFS = "quareto";

    public static void saveSocketAddress(Context context, String address) {
        // apply writes to disk in the background; a read right after still sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("socket_address", address).apply();
    }

    public static String getSocketAddress(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("socket_address", "");
    }
}
