/*
 * Lists usable coupons in the platform single-choice item, with name, amount and minimum spend,
 * and checks only the row at selectedPosition. setSelectedPosition refreshes the list at once; -1
 * leaves every row unchecked, and getSelectedPosition reads back the choice.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.mm.babysitter.model.Coupon;

import java.util.List;

/** The coupons usable on an order, one of which may be chosen (-1: none). */
public class UserCouponAdapter extends RowAdapter<Coupon> {

    private int selectedPosition = -1;

    public UserCouponAdapter(Context context, List<Coupon> coupons) {
        super(context, coupons, android.R.layout.simple_list_item_single_choice);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, Coupon coupon, int position) {
        CheckedTextView text = (CheckedTextView) row;
        // A coupon named 新人券 worth 20 with minimum 200 reads "新人券  ¥20  满200元可用".
        text.setText(coupon.getName() + "  ¥" + coupon.getAmount() + "  满" + coupon.getMinPrice() + "元可用");
        text.setChecked(position == selectedPosition);
    }
}
