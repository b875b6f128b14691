/*
 * When the certificate info arrives, passes its items to the auth detail screen's grid; failures
 * go through ScreenCallback's handling.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.AuthInfo;
import com.mm.babysitter.ui.sitter.ScreenCallback;

/** The waiter's certificates: their pictures fill the grid. */
class AuthDetailCallback extends ScreenCallback<SvcAuthDetailActivity, AuthInfo> {

    AuthDetailCallback(SvcAuthDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(AuthInfo info) {
        activity.showAuthPics(info.getItems());
    }
}
