/*
 * Handles the answer to creating an order: the dialog closes either way; on success the new
 * order's screen opens and the form finishes.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.OrderVO;

/** The order created: its screen opens in place of the form. */
class OrderSubmitCallback extends ScreenCallback<SubmitBabysitterOrderActivity, OrderVO> {

    private final LoadingDialog dialog;

    OrderSubmitCallback(SubmitBabysitterOrderActivity activity, LoadingDialog dialog) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(OrderVO order) {
        dialog.dismiss();
        // Launched before finish, so the order screen takes the form's place.
        SitterOrderActivity.launch(activity, order);
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        dialog.dismiss();
        super.onFailure(message);
    }
}
