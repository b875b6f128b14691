/*
 * Appends the counselor's service items to the screen's list and tells the adapter to redraw.
 * Items already in the list are kept, and the new ones go after them.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.sitter.ScreenCallback;

import java.util.List;

/** The counselor's service items fill the list. */
class SvcItemsCallback extends ScreenCallback<CounselorDetailActivity, List<WaiterSvcItemVO>> {

    SvcItemsCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<WaiterSvcItemVO> items) {
        activity.svcItems.addAll(items);
        activity.svcAdapter.notifyDataSetChanged();
    }
}
