/*
 * Completes a due date edit, returning the date as the server stored it under expectedDate.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.model.UserInfo;

/** The answer to a due date edit: returns the date kept. */
class ExpectedSubmitCallback extends SavedCallback {

    ExpectedSubmitCallback(ExpectedSettingActivity activity) {
        // No value yet and no loading dialog; value is filled in onSuccess.
        super(activity, "expectedDate", null, null);
    }

    @Override
    public void onSuccess(UserInfo user) {
        value = user.getExpectedDate();
        super.onSuccess(user);
    }
}
