/*
 * Gesture listener for the feedback screen that hides the soft keyboard on any fling.
 */
package com.mm.babysitter.ui.own;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

/** A fling on the feedback screen hides the keyboard. */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final FeedBackActivity activity;

    GestureListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The decor view's token belongs to the whole window, so the keyboard hides whichever
        // field has focus.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The fling counts as consumed only when the keyboard was actually hidden; otherwise the
        // event is left for other handlers.
        return manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
