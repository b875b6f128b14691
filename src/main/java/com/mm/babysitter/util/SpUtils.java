/*
 * Every call fetches the preferences file by name from the application.
 */
package com.mm.babysitter.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.babysitter.BabysitterApplication;

/** The app's preferences, one file. */
public class SpUtils {

    private static SharedPreferences prefs() {
        return BabysitterApplication.getInstance().getSharedPreferences("babysitter", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes in the background; a null value removes the key, which UserManager.clear
        // relies on.
        prefs().edit().putString(key, value).apply();
    }
}
