/*
 * Wraps one ProgressDialog for the screen's lifetime. The text can be changed while it shows, and
 * dismiss only closes it, so showLoading can open it again.
 */
package com.mm.babysitter.common;

import android.app.ProgressDialog;
import android.content.Context;

/** A waiting dialog with a spinner and a text, shown while a request runs. */
public class LoadingDialog {

    private final ProgressDialog dialog;

    public LoadingDialog(Context context, String text) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
    }

    public void setLoadingText(String text) {
        dialog.setMessage(text);
    }

    public void setCancelEnabled(boolean enabled) {
        // This sets whether a back press may close the dialog while it waits.
        dialog.setCancelable(enabled);
    }

    public void showLoading() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
