/*
 * Relays each start time the order form reports to SvcAffirmOrderActivity.searchWaiters, which
 * searches for waiters at that time.
 */
package com.mm.babysitter.ui.svc;

/** A start time picked: the waiters free then are searched. */
class OrderFormWatcher implements OrderForm.Listener {

    private final SvcAffirmOrderActivity activity;

    OrderFormWatcher(SvcAffirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTimeChanged(String startTime) {
        activity.searchWaiters(startTime);
    }
}
