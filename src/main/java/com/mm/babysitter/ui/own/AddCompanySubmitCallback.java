/*
 * Completes an add-company request by reading the company name back from the returned user, so
 * SavedCallback returns it under companyName.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.UserInfo;

/** The answer to adding a company: returns the company the user now has. */
class AddCompanySubmitCallback extends SavedCallback {

    AddCompanySubmitCallback(AddCompanyActivity activity, LoadingDialog loadingDialog) {
        super(activity, "companyName", null, loadingDialog);
    }

    @Override
    public void onSuccess(UserInfo user) {
        // Must be set before super.onSuccess, which puts value into the result; the constructor
        // passed null for it.
        value = user.getCompanyName();
        super.onSuccess(user);
    }
}
