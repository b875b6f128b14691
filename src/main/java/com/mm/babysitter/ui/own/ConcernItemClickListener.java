/*
 * Item-click handler for the followed waiters list that opens the detail screen matching the
 * waiter's type, passing its id as a string.
 */
package com.mm.babysitter.ui.own;

import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.sitter.BabysitterDetailActivity;
import com.mm.babysitter.ui.svc.CounselorDetailActivity;

/** Opens the tapped waiter: a babysitter's or a counselor's detail screen. */
class ConcernItemClickListener implements AdapterView.OnItemClickListener {

    private final MyConcernActivity activity;

    ConcernItemClickListener(MyConcernActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WaiterVO waiter = (WaiterVO) parent.getItemAtPosition(position);
        // Rows that do not yield a WaiterVO give null and the tap is ignored.
        if (waiter == null) {
            return;
        }
        // Type 1 opens the babysitter detail; every other value, including unknown ones, opens the
        // counselor detail.
        if (waiter.getWaiterType() == 1) {
            BabysitterDetailActivity.launch(activity, String.valueOf(waiter.getId()));
        } else {
            CounselorDetailActivity.start(activity, String.valueOf(waiter.getId()));
        }
    }
}
