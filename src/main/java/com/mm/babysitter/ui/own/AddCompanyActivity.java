/*
 * Adds a company for the current user from a typed name and a two-way property choice. Confirming
 * through the title bar checks that the name is non-empty, maps the checked radio button to a
 * numeric code, and sends both to the API with a per-request loading dialog.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;

public class AddCompanyActivity extends BaseActivity {

    private EditText companyNameInput;
    private RadioGroup propertyGroup;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddCompanyActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_company);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        propertyGroup = findView(R.id.radio_company_property);
        companyNameInput = findView(R.id.edit_company_name);
    }

    @Override
    protected void initData() {
        getTitleBar().setRightText("确定");
    }

    @Override
    protected void onTitleRightClick() {
        // Only the name is required. The radio group always yields a property value.
        if (TextUtils.isEmpty(companyNameInput.getText())) {
            showToast("请输入公司名称");
        } else {
            // The property code is sent as a string, so 1 becomes "1".
            addCompany(String.valueOf(getCompanyProperty()), companyNameInput.getText().toString());
        }
    }

    private int getCompanyProperty() {
        // Defaults to 2, and only the mother-company button changes it to 1. Another checked
        // button, or no selection at all (getCheckedRadioButtonId returns -1), gives 2.
        int prop = 2;
        switch (propertyGroup.getCheckedRadioButtonId()) {
            case R.id.radio_mother_company:
                prop = 1;
                break;
        }
        return prop;
    }

    private void addCompany(String companyProperty, String companyName) {
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在添加公司···");
        new ApiClient().addCompany(getUserToken(), companyProperty, companyName, CallbackUtils.wrap(this,
                new AddCompanySubmitCallback(this, loadingDialog)));
        // The dialog is shown after the call is made and is passed to AddCompanySubmitCallback
        // together with this activity.
        loadingDialog.showLoading();
    }
}
