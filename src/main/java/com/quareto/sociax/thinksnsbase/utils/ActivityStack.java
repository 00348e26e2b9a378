/*
 * Starts an activity with optional extras, then applies the app's enter transition.
 */
package com.quareto.sociax.thinksnsbase.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityStack {

    public static void startActivity(Activity from, Class<?> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        // Must come right after startActivity to affect this transition.
        Anim.in(from);
    }
}
