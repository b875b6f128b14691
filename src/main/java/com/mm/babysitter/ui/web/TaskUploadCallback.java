/*
 * Base for the per-screen upload callbacks, which only pick the dialog and the task from their
 * activity.
 */
package com.mm.babysitter.ui.web;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.web.PayTask;

/** Hands the url of a photo uploaded for a page to the page's waiting task, closing the loading dialog. */
class TaskUploadCallback extends ToastOnFailure<String> {

    private final PayTask task;

    TaskUploadCallback(BaseActivity activity, LoadingDialog loading, PayTask task) {
        super(activity, loading);
        this.task = task;
    }

    @Override
    public void onSuccess(String url) {
        // The inherited success handling runs first, then the page's task gets the url; on failure
        // the task gets no answer.
        super.onSuccess(url);
        task.answer(url);
    }
}
