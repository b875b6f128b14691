package com.mm.babysitter.ui.web;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.web.PayTask;

/** Hands the url of a photo uploaded for a page to the page's waiting task, closing the loading dialog. */
class TaskUploadCallback implements ApiCallback<String> {

    private final BaseActivity activity;
    private final LoadingDialog loading;
    private final PayTask task;

    TaskUploadCallback(BaseActivity activity, LoadingDialog loading, PayTask task) {
        this.activity = activity;
        this.loading = loading;
        this.task = task;
    }

    @Override
    public void onSuccess(String url) {
        loading.dismiss();
        task.answer(url);
    }

    @Override
    public void onFailure(String message) {
        loading.dismiss();
        activity.showToast(message);
    }
}
