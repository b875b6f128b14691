/*
 * Empty callback for the push client id binding; success and failure are ignored and the activity
 * is not kept.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.api.ApiCallback;

/** The push binding's answer, which the screen does not show. */
class ClientIdCallback implements ApiCallback<Object> {

    ClientIdCallback(BabysitterDetailActivity activity) {
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onFailure(String message) {
    }
}
