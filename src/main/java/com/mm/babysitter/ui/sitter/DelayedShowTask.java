/*
 * Asks the input method to show the keyboard for the comment text field, run later by whoever
 * posts it.
 */
package com.mm.babysitter.ui.sitter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.mm.babysitter.R;

/** Brings the keyboard up for the comment text once the screen has settled. */
class DelayedShowTask implements Runnable {

    private final AddCommentActivity activity;

    DelayedShowTask(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user; the system can ignore
        // it while the view cannot take input.
        manager.showSoftInput(activity.findView(R.id.edit_comment_content), InputMethodManager.SHOW_IMPLICIT);
    }
}
