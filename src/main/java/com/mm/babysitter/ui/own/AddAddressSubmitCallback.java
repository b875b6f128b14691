/*
 * Reacts to the server's answer to an add-address request by closing the screen with RESULT_OK;
 * failures are left to ToastOnFailure.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;

/** The answer to adding an address: the screen returns RESULT_OK, or the refusal is shown. */
class AddAddressSubmitCallback extends ToastOnFailure<Object> {

    private final AddAddressActivity activity;

    AddAddressSubmitCallback(AddAddressActivity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object count) {
        // The base class's success step runs first, with the loading dialog it was given, and only
        // then does the screen finish.
        super.onSuccess(count);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
