/*
 * Baby info callback on the account screen that only confirms the saved hospital with a toast,
 * leaving the screen open.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.model.HospitalVO;

/** The baby's new hospital was saved (the user kept already): tells it. */
class HospitalUpdateCallback implements BabyNameActivity.BabyInfoCallback {

    private final MyAccountActivity activity;

    HospitalUpdateCallback(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(HospitalVO babyInfo) {
        activity.showToast("医院已保存");
    }
}
