/*
 * The success toast is shown here directly, then RESULT_OK is set before finish so the calling
 * screen receives it; failures use ToastOnFailure without a dialog.
 */
package com.mm.babysitter.ui.login;

import android.app.Activity;

import com.mm.babysitter.common.ToastOnFailure;

/** The answer to binding a recommender: the screen returns RESULT_OK, or the refusal is shown. */
class RecommendCallback extends ToastOnFailure<Object> {

    private final BindingRecomActivity activity;

    RecommendCallback(BindingRecomActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("绑定成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
