/*
 * Marks a tapped waiter on SvcAffirmOrderActivity by storing the waiter and its id in the screen's
 * fields.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;

/** A suggested waiter tapped: they become the order's waiter. */
class WaiterItemClickListener implements AdapterView.OnItemClickListener {

    private final SvcAffirmOrderActivity activity;

    WaiterItemClickListener(SvcAffirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.waiters directly, so the list must show exactly those rows
        // with no header.
        activity.selectedWaiter = activity.waiters.get(position);
        // The adapter highlights by waiter id, not by row, and redraws to move the mark.
        activity.waiterAdapter.setSelectedId(activity.selectedWaiter.getWaiterId());
        activity.waiterAdapter.notifyDataSetChanged();
    }
}
