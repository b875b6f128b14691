/*
 * Returns the application's display metrics, so it works without an activity at hand.
 */
package com.mm.babysitter.util;

import android.util.DisplayMetrics;

import com.mm.babysitter.BabysitterApplication;

public class ScreenUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return BabysitterApplication.getInstance().getResources().getDisplayMetrics();
    }
}
