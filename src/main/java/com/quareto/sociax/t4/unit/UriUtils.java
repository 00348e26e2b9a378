/*
 * Turns a file path into a file-scheme Uri through java.io.File.
 */
package com.quareto.sociax.t4.unit;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {

    public static Uri pathToUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
