/*
 * Shows each coupon's name and amount on one line and, on the second, its minimum spend and end
 * time, with a used mark appended only for used coupons.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.model.Coupon;

import java.util.List;

/** The user's coupons: name and amount, then what they need, until when, and whether used. */
public class OwnCouponAdapter extends RowAdapter<Coupon> {

    public OwnCouponAdapter(Context context, List<Coupon> coupons) {
        super(context, coupons, android.R.layout.simple_list_item_2);
    }

    @Override
    protected void bind(View row, Coupon coupon, int position) {
        setText(row, android.R.id.text1, coupon.getName() + "  ¥" + coupon.getAmount());
        // An unused coupon with minimum 100 reads "满100元可用  有效期至" followed by its end time and
        // nothing more.
        setText(row, android.R.id.text2, "满" + coupon.getMinPrice() + "元可用  有效期至" + coupon.getEndTime()
                + (coupon.isUsed() ? "  已使用" : ""));
    }
}
