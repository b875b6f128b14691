/*
 * Fills SvcAffirmOrderActivity's suggestion list from a waiter search and switches between the
 * "none" text and the "more" entry.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;

import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.sitter.ScreenCallback;

import java.util.List;

/** The waiters free at the start time: the first two are suggested (none chosen yet), or "none" is shown. */
class WaiterSearchCallback extends ScreenCallback<SvcAffirmOrderActivity, List<WaiterVO>> {

    WaiterSearchCallback(SvcAffirmOrderActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<WaiterVO> found) {
        activity.waiters.clear();
        // Keeps at most two: five found give two, one gives one, and none gives an empty list.
        // addAll copies the rows out of the subList view into waiters.
        activity.waiters.addAll(found.subList(0, Math.min(2, found.size())));
        // Every new search clears the earlier choice, both the stored waiter and the adapter's
        // marked id.
        activity.selectedWaiter = null;
        activity.waiterAdapter.setSelectedId(0);
        activity.waiterAdapter.notifyDataSetChanged();
        // The two views are always shown opposite to each other, decided by the full result rather
        // than the trimmed list.
        activity.noWaiterText.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
        activity.moreWaiterLayout.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
