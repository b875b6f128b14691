/*
 * Empty callback for the logout request; success and failure are both ignored and the activity
 * argument is not kept.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.api.ApiCallback;

/** The answer to a logout, which nobody waits for: the user is cleared already. */
class LogoutCallback implements ApiCallback<Object> {

    LogoutCallback(MyAccountActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
