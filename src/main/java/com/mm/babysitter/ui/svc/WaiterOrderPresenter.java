/*
 * Changes only the place text of ServiceOrderPresenter, for waiter orders.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.OrderVO;

/** A waiter's service order: the head names the waiter and the address served instead of a shop. */
class WaiterOrderPresenter extends ServiceOrderPresenter {

    WaiterOrderPresenter(SvcOrderActivity activity) {
        super(activity);
    }

    @Override
    String place(OrderVO order) {
        // Level, a space, the name, a full-width comma, then the address: level "A", name "B" and
        // address "C" give "A B，C".
        return order.getWaiterLevel() + " " + order.getWaiterName() + "，" + order.getAddress();
    }
}
