/*
 * Reuses BabyCreateCallback for updates; passing babyInfo makes the notified baby the one sent,
 * with the user's used only if babyInfo is null.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.model.HospitalVO;

/** The answer to updating a baby: tells the callback the baby as sent. */
class BabyUpdateCallback extends BabyCreateCallback {

    BabyUpdateCallback(LoadingDialog loadingDialog, HospitalVO babyInfo, BabyNameActivity.BabyInfoCallback callback) {
        super(loadingDialog, babyInfo, callback);
    }
}
