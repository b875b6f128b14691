/*
 * On success, hands the list of work months to the work list screen, which shows them; failure
 * handling is ScreenCallback's.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.model.WorkItemVO;

import java.util.List;

/** The waiter's months, one page each. */
class WorkListCallback extends ScreenCallback<WorkListActivity, List<WorkItemVO>> {

    WorkListCallback(WorkListActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<WorkItemVO> months) {
        activity.showWorkList(months);
    }
}
