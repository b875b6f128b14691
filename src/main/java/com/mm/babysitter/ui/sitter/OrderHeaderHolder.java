/*
 * Fills a sitter order's head views from an OrderVO; pending and finished orders differ only in
 * the label before the price.
 */
package com.mm.babysitter.ui.sitter;

import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.OrderVO;

/** A sitter order's head: its number, status, waiter, dates and days, and the price to pay or paid. */
class OrderHeaderHolder extends OrderPresenter {

    OrderHeaderHolder(SitterOrderActivity activity) {
        super(activity);
    }

    @Override
    public void showPending(OrderVO order) {
        bind(order, "待付：￥");
    }

    @Override
    public void showFinished(OrderVO order) {
        bind(order, "实付：￥");
    }

    /**
     * Each text is a fixed label joined with order fields; waiter level and name are split by a
     * space, start time and days by a comma.
     */
    private void bind(OrderVO order, String priceLabel) {
        text(R.id.txt_order_num, "订单号：" + order.getOrderNum());
        text(R.id.txt_order_status, order.getStatusName());
        text(R.id.txt_waiter_name, order.getWaiterLevel() + " " + order.getWaiterName());
        text(R.id.txt_due_date, "预产期：" + order.getExpectedDate());
        text(R.id.txt_svc_time, "服务开始：" + order.getStartTime() + "，" + order.getSvcDays() + "天");
        // The total is printed as its plain string, so 25.5 shows as 25.5, not 25.50.
        text(R.id.txt_order_price, priceLabel + order.getTotalPrice());
    }

    private void text(int id, String text) {
        ((TextView) activity.findView(id)).setText(text);
    }
}
