/*
 * Item-click handler for the order list that opens the order's screen by type, both under the same
 * request code.
 */
package com.mm.babysitter.ui.own;

import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.sitter.SitterOrderActivity;
import com.mm.babysitter.ui.svc.SvcOrderActivity;

/** Opens the tapped order's screen, a babysitter's or a service's, for a result that refreshes the list. */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    private final OrderListActivity activity;

    OrderItemClickListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderVO order = (OrderVO) parent.getItemAtPosition(position);
        // Rows that do not yield an OrderVO give null and the tap is ignored.
        if (order == null) {
            return;
        }
        // Type 1 goes to the babysitter order screen; any other value goes to the service order
        // screen.
        if (order.getOrderType() == 1) {
            // REQUEST_REFRESH is shared, so OrderListActivity handles both screens' results the
            // same way.
            SitterOrderActivity.launch(activity, order, OrderListActivity.REQUEST_REFRESH);
        } else {
            SvcOrderActivity.startForResult(activity, order, OrderListActivity.REQUEST_REFRESH);
        }
    }
}
