/*
 * Stores the loaded counselor on the screen before initData and initViews run, so the screen is
 * built with it; failures go through ScreenCallback.
 */
package com.mm.babysitter.ui.svc;

import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.sitter.ScreenCallback;

/** The counselor arrived: the screen fills itself and asks for the rest. */
class LoadCounselorCallback extends ScreenCallback<CounselorDetailActivity, WaiterVO> {

    LoadCounselorCallback(CounselorDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(WaiterVO counselor) {
        activity.counselor = counselor;
        activity.initData();
        activity.initViews();
    }
}
