/*
 * Returns the app-specific pictures directory on external storage, which the call creates if
 * needed.
 */
package com.mm.babysitter.util;

import android.os.Environment;

import com.mm.babysitter.BabysitterApplication;

/** Where the app saves its pictures: its own pictures folder on the external storage. */
public class StorageUtil {

    public static String getImageDir() {
        return BabysitterApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }
}
