/*
 * Collects an address name and a door plate number and posts them as a new address for the current
 * user. The title bar's right text acts as the confirm action, which runs validation and then the
 * submission. The address name is not typed here: it arrives through onActivityResult under
 * request code 100 after the name row is clicked.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.common.LoadingDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.CallbackUtils;

public class AddAddressActivity extends BaseActivity {

    /**
     * Public so the launcher that opens the name picker and this activity's onActivityResult use
     * the same value.
     */
    public static final int REQUEST_CODE = 100;

    private LinearLayout addressNameLayout;
    private TextView addressNameView;
    private EditText doorPlateInput;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, AddAddressActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        addressNameLayout = findView(R.id.linear_address_name);
        addressNameView = findView(R.id.txt_address_name);
        doorPlateInput = findView(R.id.edit_address_no);
        addressNameLayout.setOnClickListener(new AddressNameClickListener(this));
    }

    @Override
    protected void initData() {
        // Only sets the label. The click itself arrives through onTitleRightClick.
        getTitleBar().setRightText("确认");
    }

    @Override
    protected void onTitleRightClick() {
        if (validateInput()) {
            submitAddress();
        }
    }

    private boolean validateInput() {
        boolean pass = false;
        // The name is checked before the door plate, so only the first missing field is reported.
        if (TextUtils.isEmpty(addressNameView.getText())) {
            showToast("请输入地址名称");
        } else if (TextUtils.isEmpty(doorPlateInput.getText())) {
            showToast("请输入门牌号");
        } else {
            pass = true;
        }

        return pass;
    }

    private void submitAddress() {
        // A new dialog is built for each submit and handed to the callback along with the
        // activity.
        LoadingDialog loadingDialog = new LoadingDialog(this, "正在提交地址···");
        new ApiClient().addAddress(getUserToken(),
                addressNameView.getText().toString(),
                doorPlateInput.getText().toString(),
                CallbackUtils.wrap(this, new AddAddressSubmitCallback(this, loadingDialog)));
        // Shown after the request is queued, so the dialog covers the wait for the response.
        loadingDialog.showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            // The picked name comes from the "address" extra. Results with any other request or
            // result code leave the field unchanged.
            addressNameView.setText(data.getStringExtra("address"));
        }
    }
}
