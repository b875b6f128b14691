package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.ui.BaseActivity;

/** A request's answer for a screen; a failure shows its message. */
abstract class ScreenCallback<A extends BaseActivity, T> implements ApiCallback<T> {

    final A activity;

    ScreenCallback(A activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String message) {
        activity.showToast(message);
    }
}
