/*
 * Base for order screens: it reads the order from the launch arguments, builds the head and bottom
 * presenters from it, shows the bottom for its status, and handles the pay and evaluate buttons.
 * Subclasses supply the layout, both presenters, how to reopen the order and how to show its
 * status.
 */
package com.mm.babysitter.ui.sitter;

import android.os.Bundle;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.OrderPrice;
import com.mm.babysitter.model.OrderVO;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.pay.Payment;

/**
 * An order's screen: the order (extra "orderVO"), its head (the presenter), its bottom for its
 * status, and its buttons: pay goes to billing (unpaid opens PayFailActivity), evaluate to the
 * comment form.
 */
public abstract class OrderBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the comment form opened by the evaluate button.
     */
    static final int REQUEST_EVALUATE = 400;

    private OrderVO order;
    private OrderPresenter presenter;
    private OrderBottomPresenter bottomPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content must be set before initViews, because the presenters look their views up.
        setContentView(getLayoutId());
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        // order must already be read from the arguments here, or the presenters receive null.
        presenter = createPresenter(order);
        bottomPresenter = createBottomPresenter(order);
        updateBottomView(order);
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // The "orderVO" extra must hold a Parcelable OrderVO.
        order = arguments.getParcelable("orderVO");
    }

    protected abstract int getLayoutId();

    protected abstract OrderPresenter createPresenter(OrderVO order);

    protected abstract OrderBottomPresenter createBottomPresenter(OrderVO order);

    /** Opens the order's screen again, as it is now. */
    protected abstract void restartOrder(OrderVO order);

    /** Shows the bottom (and the head) for the order's status. */
    public abstract void updateBottomView(OrderVO order);

    public OrderVO getOrder() {
        return order;
    }

    public OrderPresenter getPresenter() {
        return presenter;
    }

    public OrderBottomPresenter getBottomPresenter() {
        return bottomPresenter;
    }

    /** The order's price changed (a coupon picked): pay charges it from now on. */
    public void onPriceUpdated(OrderPrice price) {
        // The price arrives as a string; a non-numeric one throws NumberFormatException and the
        // old total stays.
        order.setTotalPrice(Double.parseDouble(price.getTotalPrice()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // The total is sent in hundredths, rounded: 25.5 becomes 2550. On success the
                // order screen is opened again and this copy closes.
                if (Payment.pay(order.getOrderNum(), (int) Math.round(order.getTotalPrice() * 100))) {
                    restartOrder(order);
                    finish();
                } else {
                    // This screen stays open beneath, so PayFailActivity's pay-again button
                    // returns here.
                    PayFailActivity.launch(this);
                }
                break;
            case R.id.btn_evaluate:
                AddCommentActivity.start(this, order.getWaiterId(), order, REQUEST_EVALUATE);
                break;
        }
    }
}
