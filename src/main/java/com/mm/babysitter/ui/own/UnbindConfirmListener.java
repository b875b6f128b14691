/*
 * Positive-button listener for the unbind confirmation; it ignores the dialog and the button and
 * calls the activity's unbindWechat.
 */
package com.mm.babysitter.ui.own;

import android.content.DialogInterface;

/** The unbind confirm's OK: unbinds WeChat. */
class UnbindConfirmListener implements DialogInterface.OnClickListener {

    private final MyAccountActivity activity;

    UnbindConfirmListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unbindWechat();
    }
}
