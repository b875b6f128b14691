/*
 * Only the adapter's selection moves; nothing is sent or closed here. The list position goes
 * straight to the adapter, so it presumes that no header rows shift the positions.
 */
package com.mm.babysitter.ui.coupon;

import android.view.View;
import android.widget.AdapterView;

/** The tapped coupon becomes the chosen one. */
class CouponSelectListener implements AdapterView.OnItemClickListener {

    private final UserCouponActivity activity;

    CouponSelectListener(UserCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.setSelectedPosition(position);
    }
}
