/*
 * Default presenter whose methods do nothing; each order screen subclasses it and overrides what
 * it shows.
 */
package com.mm.babysitter.ui.sitter;

/**
 * Shows an order on its screen: the head for a pending or a finished order, and the views the pay
 * part adds once it is there. Each kind of order overrides what its screen shows.
 */
public class OrderPresenter {

    protected final OrderBaseActivity activity;

    public OrderPresenter(OrderBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty here; a subclass overrides it to bind its extra views.
     */
    public void bindView() {
    }

    public void showPending(com.mm.babysitter.model.OrderVO order) {
    }

    public void showFinished(com.mm.babysitter.model.OrderVO order) {
    }
}
