/*
 * Tells the user by toast that the interview request was taken once the server accepts it.
 */
package com.mm.babysitter.ui.sitter;

/** The interview asked for: the user is told they will be called. */
class InterviewCallback extends ScreenCallback<BabysitterDetailActivity, Object> {

    InterviewCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("面谈申请已提交，我们会尽快与您联系");
    }
}
