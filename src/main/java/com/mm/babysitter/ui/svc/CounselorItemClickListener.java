/*
 * Turns a list position into a service-item index, marks that item selected in the counselor
 * screen's adapter, and redraws the list.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A service item tapped (not the header): it becomes the one selected. */
class CounselorItemClickListener implements AdapterView.OnItemClickListener {

    private final CounselorDetailActivity activity;

    CounselorItemClickListener(CounselorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows come first, so with one header, position 3 is item 2. A tap on the header
        // gives a negative index and is ignored.
        int item = position - ((ListView) parent).getHeaderViewsCount();
        if (item >= 0) {
            activity.svcAdapter.setSelectedPosition(item);
            activity.svcAdapter.notifyDataSetChanged();
        }
    }
}
