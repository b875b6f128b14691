/*
 * Edits the user's company name. onCreate finds the single input and fills it from the stored user
 * info. The title bar's confirm rejects an empty name and otherwise sends the new name to the API.
 * The name and a loading dialog are handed to ManageCompanySubmitCallback for the response.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.UserManager;

public class ManageCompanyActivity extends BaseActivity {

    private EditText companyNameInput;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ManageCompanyActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_company);
        // Found before initData because initData writes the stored name into it. initViews is empty
        // and is never called.
        companyNameInput = findView(R.id.edit_name);
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getTitleBar().setRightText(getString(R.string.str_confirm));
        // Prefills the field with the stored name, so confirming without edits resubmits that same
        // name.
        companyNameInput.setText(UserManager.getInstance().getUserInfo().getCompanyName());
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
    }

    @Override
    protected void onTitleRightClick() {
        if (TextUtils.isEmpty(companyNameInput.getText())) {
            showToast("请输入公司名称");
        } else {
            submitCompanyName(companyNameInput.getText().toString());
        }
    }

    private void submitCompanyName(String companyName) {
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交公司名称···");
        // The submitted name is also given to the callback, so the response handler has the value
        // that was actually sent.
        new ApiClient().updateCompanyName(getUserToken(), companyName, new ManageCompanySubmitCallback(this,
                companyName, loadingDialog));
        // Shown after the request is queued, for the duration of the call.
        loadingDialog.showLoading();
    }
}
