/*
 * Posts the activity's finish five minutes ahead and pushes that deadline back on each call to
 * onActivity.
 */
package com.mm.babysitter.code.decoding;

import android.app.Activity;
import android.os.Handler;

/** Closes the scanner after five minutes without a scan. */
public class InactivityTimer {

    private static final long INACTIVITY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable finish;

    public InactivityTimer(final Activity activity) {
        // One Runnable is kept, so removeCallbacks finds the same object that was posted.
        finish = activity::finish;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_MS);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}
