/*
 * Presents a shop service order. The constructor writes the head fields from the activity's order
 * at once. bindView later fetches the order's current price from OrderApi and hands it to
 * onPriceUpdated; a failure shows as a toast.
 */
package com.mm.babysitter.ui.svc;

import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.OrderApi;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.OrderPrice;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.sitter.OrderPresenter;
import com.mm.babysitter.util.CallbackUtils;

/**
 * A shop service order's head (number, status, item, shop, time, contact); once the pay area is
 * there, the price to pay is asked of the server again.
 */
class ServiceOrderPresenter extends OrderPresenter {

    ServiceOrderPresenter(SvcOrderActivity activity) {
        super(activity);
        OrderVO order = activity.getOrder();
        text(R.id.txt_order_num, "订单号：" + order.getOrderNum());
        text(R.id.txt_order_status, order.getStatusName());
        text(R.id.txt_svc_name, order.getSvcItemName());
        // place is package-visible, not private, so a subclass can show a different place line.
        text(R.id.txt_svc_place, place(order));
        text(R.id.txt_svc_time, "服务时间：" + order.getStartTime());
        text(R.id.txt_contact, "联系人：" + order.getContacter() + " " + order.getContactPhone());
    }

    String place(OrderVO order) {
        // The shop name is followed by its address in full-width brackets, so name A and address B
        // show as A（B）.
        return order.getShopName() + "（" + order.getShopAddress() + "）";
    }

    @Override
    public void bindView() {
        // The price is asked for by user token and order number rather than read from the order.
        new OrderApi().getOrderPrice(activity.getUserToken(), activity.getOrder().getOrderNum(),
                CallbackUtils.wrap(activity, new ToastOnFailure<OrderPrice>(activity) {
                    @Override
                    public void onSuccess(OrderPrice price) {
                        activity.onPriceUpdated(price);
                    }
                }));
    }

    private void text(int id, String text) {
        ((TextView) activity.findView(id)).setText(text);
    }
}
