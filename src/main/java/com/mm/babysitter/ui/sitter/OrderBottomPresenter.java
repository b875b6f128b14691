/*
 * Wires the order screen's call-service button to PhoneUtil.callService.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.R;
import com.mm.babysitter.util.PhoneUtil;

/** The order screen's bottom bar (layout order_bottom_view): its button calls the service line. */
public class OrderBottomPresenter {

    private final OrderBaseActivity activity;

    public OrderBottomPresenter(OrderBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Call once the layout holding btn_call_service is set, since the view is looked up here.
     */
    public void show() {
        activity.findView(R.id.btn_call_service).setOnClickListener(v -> PhoneUtil.callService(activity));
    }
}
