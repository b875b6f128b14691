/*
 * Shows an order's service item name on the first line and, on the second, its number, start time
 * and total price separated by two spaces, using the platform two-line item.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.model.OrderVO;

import java.util.List;

/** The user's orders: the service item, then the number, start and total price. */
public class OrderAdapter extends RowAdapter<OrderVO> {

    public OrderAdapter(Context context, List<OrderVO> orders) {
        super(context, orders, android.R.layout.simple_list_item_2);
    }

    @Override
    protected void bind(View row, OrderVO order, int position) {
        setText(row, android.R.id.text1, order.getSvcItemName());
        setText(row, android.R.id.text2, order.getOrderNum() + "  " + order.getStartTime() + "  ¥" + order.getTotalPrice());
    }
}
