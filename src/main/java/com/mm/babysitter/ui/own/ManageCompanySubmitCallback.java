/*
 * Completes a company rename, returning the submitted name under companyName rather than reading
 * it from the server's user.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;

/** The answer to a company rename. */
class ManageCompanySubmitCallback extends SavedCallback {

    ManageCompanySubmitCallback(ManageCompanyActivity activity, String companyName, LoadingDialog loadingDialog) {
        super(activity, "companyName", companyName, loadingDialog);
    }
}
