/*
 * Polls the activity's hasSaved flag, which SaveWebListener sets, on the activity's handler, and
 * keeps the try count in the activity's retryCount.
 */
package com.mm.babysitter.ui.web;

import android.view.View;

/**
 * Waits for SaveWaiterPicWebActivity's picture: once saved, closes the loading dialog and shows the
 * share button; it looks again every half second, and gives up after 20 looks.
 */
class DismissRunnable implements Runnable {

    private final SaveWaiterPicWebActivity activity;

    DismissRunnable(SaveWaiterPicWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasSaved) {
            activity.progressDialog.dismiss();
            activity.rightButton.setVisibility(View.VISIBLE);
        } else if (++activity.retryCount < 20) {
            activity.handler.postDelayed(this, 500);
        } else {
            // On giving up, the dialog closes but the share button stays as it was.
            activity.progressDialog.dismiss();
        }
    }
}
