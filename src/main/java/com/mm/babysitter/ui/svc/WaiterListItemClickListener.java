/*
 * Selects a tapped waiter on WaiterListActivity, storing it and highlighting its id in the
 * adapter.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.model.WaiterVO;

/** A waiter tapped (not the header): they become the selection. */
class WaiterListItemClickListener implements AdapterView.OnItemClickListener {

    private final WaiterListActivity activity;

    WaiterListItemClickListener(WaiterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asks the list rather than the adapter, since the ListView's position counts header rows;
        // a header's item is not a WaiterVO, so tapping it changes nothing.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof WaiterVO) {
            activity.selectedWaiter = (WaiterVO) item;
            activity.waiterAdapter.setSelectedId(activity.selectedWaiter.getWaiterId());
            activity.waiterAdapter.notifyDataSetChanged();
        }
    }
}
