/*
 * A subclass that overrides onSuccess must call super.onSuccess, because only the private
 * dismissLoading closes the dialog.
 */
package com.mm.babysitter.common;

import android.content.Context;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.dialog.Toaster;

/**
 * A request's answer on a screen: either way the loading dialog, if there is one, closes; a
 * failure is shown in a toast. Subclasses add what a success does.
 */
public class ToastOnFailure<T> implements ApiCallback<T> {

    private final Context context;
    private final LoadingDialog loadingDialog;

    /**
     * This is for requests shown without a loading dialog; then only the failure toast remains.
     */
    public ToastOnFailure(Context context) {
        this(context, null);
    }

    public ToastOnFailure(Context context, LoadingDialog loadingDialog) {
        this.context = context;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(T data) {
        dismissLoading();
    }

    @Override
    public void onFailure(String message) {
        dismissLoading();
        new Toaster(context).show(message);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
