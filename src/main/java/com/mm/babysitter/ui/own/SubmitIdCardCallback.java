package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to an ID number edit. */
class SubmitIdCardCallback extends SavedCallback {

    SubmitIdCardCallback(ManageIdCardActivity activity, String idCard, LoadingDialog loadingDialog) {
        super(activity, "idCard", idCard, loadingDialog);
    }
}
