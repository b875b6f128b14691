/*
 * Used for both binding and unbinding WeChat on the account screen; it stores the returned user
 * and sets the bound label from it.
 */
package com.mm.babysitter.ui.own;

import com.mm.babysitter.common.ToastOnFailure;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.util.UserManager;

/** The answer to a WeChat bind or unbind: the user is kept and the bound state shown; a refusal is shown. */
class UnbindWechatCallback extends ToastOnFailure<UserInfo> {

    private final MyAccountActivity activity;

    UnbindWechatCallback(MyAccountActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo user) {
        UserManager.getInstance().updateUser(user);
        // A null or empty union id shows the unbound label; any other value shows the bound one.
        activity.wechatText.setText(user.getAuthUnionid() == null || user.getAuthUnionid().isEmpty() ? "未绑定" : "已绑定");
    }
}
