/*
 * Load listener for the order list; ToastOnFailure is used unchanged, so only failures are
 * visible.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.OrderVO;

import java.util.List;

/** The orders list's load listener: shows a failure. */
class OrderResultHandler extends ToastOnFailure<List<OrderVO>> {

    OrderResultHandler(OrderListActivity activity) {
        super(activity);
    }
}
