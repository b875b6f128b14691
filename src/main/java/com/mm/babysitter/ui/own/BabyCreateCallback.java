/*
 * Finishes an add-baby or update-baby request: after the base class's success step it replaces the
 * stored user with the server's copy and hands a baby to BabyNameActivity.notifyResult for the
 * screen's callback. It shows its toasts through the application instance, so it needs no
 * activity.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.BabysitterApplication;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.HospitalVO;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.UserManager;

/** The answer to adding a baby: the user is kept and the new baby told to the callback; a refusal is shown. */
class BabyCreateCallback extends ToastOnFailure<UserInfo> {

    /**
     * Null when adding; BabyUpdateCallback sets it to the baby that was sent.
     */
    private final HospitalVO baby;
    private final BabyNameActivity.BabyInfoCallback callback;

    BabyCreateCallback(LoadingDialog loadingDialog, BabyNameActivity.BabyInfoCallback callback) {
        this(loadingDialog, null, callback);
    }

    /** The baby told is the given one, or the user's when null. */
    BabyCreateCallback(LoadingDialog loadingDialog, HospitalVO baby, BabyNameActivity.BabyInfoCallback callback) {
        super(BabysitterApplication.getInstance(), loadingDialog);
        this.baby = baby;
        this.callback = callback;
    }

    @Override
    public void onSuccess(UserInfo user) {
        super.onSuccess(user);
        // Runs before notifyResult, so anything reached from there finds UserManager already
        // holding the new user.
        UserManager.getInstance().updateUser(user);
        BabyNameActivity.notifyResult(baby != null ? baby : user.getHospital(), callback);
    }
}
