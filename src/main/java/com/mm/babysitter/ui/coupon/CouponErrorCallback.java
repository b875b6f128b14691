/*
 * Only ties the type to OwnCouponActivity; all handling is ToastOnFailure's, built without a
 * loading dialog.
 */
package com.mm.babysitter.ui.coupon;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.Coupon;

import java.util.List;

/** The coupon list's load listener: shows a failure. */
class CouponErrorCallback extends ToastOnFailure<List<Coupon>> {

    CouponErrorCallback(OwnCouponActivity activity) {
        super(activity);
    }
}
