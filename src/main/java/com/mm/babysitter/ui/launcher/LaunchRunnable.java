/*
 * Reads the guide flag and pendingUrl at run time, so a config answer that came first still
 * reaches the home screen.
 */
package com.mm.babysitter.ui.launcher;

import android.content.Intent;

import com.mm.babysitter.MainActivity;
import com.mm.babysitter.adapter.GuidePagerAdapter;
import com.mm.babysitter.util.SpUtils;

/** Leaves the launcher: the guide on the first run, else the home screen. */
class LaunchRunnable implements Runnable {

    private final LauncherActivity activity;

    LaunchRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A launcher that is already closing starts no further screen.
        if (activity.isFinishing()) {
            return;
        }
        // Any value stored under KEY_GUIDE_SHOWN counts as shown; only a missing key sends the
        // user to the guide.
        if (SpUtils.getString(GuidePagerAdapter.KEY_GUIDE_SHOWN, null) == null) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
        } else {
            MainActivity.startWithUrl(activity, activity.pendingUrl);
        }
        activity.finish();
    }
}
