/*
 * The two screen constructors each pass their own loadingDialog to the general one. The activity
 * is kept as a BaseActivity so the success toast can use showToast.
 */
package com.mm.babysitter.ui.login;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.ui.BaseActivity;

/** The answer to a code request: the loading dialog closes and a toast tells that the code was sent, or why not. */
class VerifyCodeCallback extends ToastOnFailure<Object> {

    private final BaseActivity activity;

    VerifyCodeCallback(BindingPhoneActivity activity) {
        this(activity, activity.loadingDialog);
    }

    /** The login screen's answer to a code request. */
    VerifyCodeCallback(LoginActivity activity) {
        this(activity, activity.loadingDialog);
    }

    VerifyCodeCallback(BaseActivity activity, LoadingDialog loadingDialog) {
        super(activity, loadingDialog);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The base class's success step runs before the toast, which only reports that the request
        // was accepted.
        super.onSuccess(data);
        activity.showToast("验证码已发送");
    }
}
