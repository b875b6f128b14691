/*
 * Every message goes out at debug level under one tag.
 */
package com.mm.babysitter.util;

import android.util.Log;

/** The app's debug log. */
public class LogUtils {

    public static void log(String message) {
        Log.d("babysitter", message);
    }
}
