/*
 * Completes an ID number edit, returning the submitted number under idCard.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to an ID number edit: the result also carries the card type. */
class SubmitIdCardCallback extends SavedCallback {

    SubmitIdCardCallback(ManageIdCardActivity activity, String idCard, LoadingDialog loadingDialog) {
        super(activity, "idCard", idCard, loadingDialog);
        // Read at construction, so a card type changed after submitting is not the one returned.
        result.putExtra("cardType", activity.cardType);
    }
}
