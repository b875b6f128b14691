/*
 * Last answer in an avatar change: after the base class's success step it stores the returned user
 * and shows the new picture on the account screen.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.R;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.ImageLoader;
import com.mm.babysitter.util.UserManager;

/** The answer to the new head picture: the user is kept and the picture shown; a refusal is shown. */
class UpdateUserCallback extends ToastOnFailure<UserInfo> {

    private final MyAccountActivity activity;
    /**
     * The url from the upload, shown directly instead of being read from the returned user.
     */
    private final String headUrl;

    UpdateUserCallback(MyAccountActivity activity, String headUrl, LoadingDialog loadingDialog) {
        super(activity, loadingDialog);
        this.activity = activity;
        this.headUrl = headUrl;
    }

    @Override
    public void onSuccess(UserInfo user) {
        super.onSuccess(user);
        UserManager.getInstance().updateUser(user);
        // The small default head image serves as the placeholder while the picture loads.
        ImageLoader.display(headUrl, activity.headImage, R.mipmap.bg_default_head_small);
    }
}
