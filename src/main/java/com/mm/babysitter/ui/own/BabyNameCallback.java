/*
 * Used when the baby name screen was opened for a result: it hands the saved baby back to the
 * caller and closes.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;

import com.mm.babysitter.model.HospitalVO;

/** Returns the saved baby from the baby name screen. */
class BabyNameCallback implements BabyNameActivity.BabyInfoCallback {

    private final BabyNameActivity activity;

    BabyNameCallback(BabyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(HospitalVO babyInfo) {
        // The caller reads the baby from the userBabyVO extra; this putExtra compiles only because
        // HospitalVO is storable in an Intent.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("userBabyVO", babyInfo));
        activity.finish();
    }
}
