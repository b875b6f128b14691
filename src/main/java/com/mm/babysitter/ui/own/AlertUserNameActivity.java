/*
 * Edits or creates the user name in a single-field input screen built on InputActivity. start
 * places the current name and a type in the intent. readArguments reads them back, and initViews
 * prefills the field. On confirm, type 2 sends a name-only update. Any other type sends a general
 * user-info update with only the name filled in.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;

public class AlertUserNameActivity extends InputActivity {

    private String userName;
    private int type;

    public static void start(Activity activity, String userName, int requestCode, int type) {
        Intent intent = new Intent(activity, AlertUserNameActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        if (!TextUtils.isEmpty(userName)) {
            getInputView().setText(userName);
            // Puts the cursor after the prefilled text so typing appends to it.
            getInputView().setSelection(userName.length());
        }
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        // The keys match the extras written by start, so the bundle here carries those intent
        // values.
        userName = savedInstanceState.getString("userName");
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onConfirm() {
        if (TextUtils.isEmpty(getInputView().getText())) {
            showToast("请输入用户名");
        } else {
            submitUserName(getInputView().getText().toString());
        }
    }

    private void submitUserName(String userName) {
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交用户名···");

        // Only type 2 takes the name-update call, so a missing type (read as 0) goes to the
        // user-info branch.
        if(type == 2) {
            new ApiClient().updateUserName(getUserToken(), userName, new UserNameUpdateCallback(this, userName,
                    loadingDialog));
        } else {
            // The two nulls leave the other user-info fields unset in this request.
            new ApiClient().updateUserInfo(getUserToken(), userName, null, null, new UserNameCreateCallback(this, userName,
                    loadingDialog));
        }

        loadingDialog.showLoading();
    }
}
