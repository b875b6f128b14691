/*
 * Completes a home address edit, returning the submitted address under the uaddress key.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to a home address edit. */
class AddressSubmitCallback extends SavedCallback {

    AddressSubmitCallback(AddressActivity activity, String uaddress, LoadingDialog loadingDialog) {
        // The value returned is the one submitted, not one read from the server's user.
        super(activity, "uaddress", uaddress, loadingDialog);
    }
}
