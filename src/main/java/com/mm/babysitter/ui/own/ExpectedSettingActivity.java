/*
 * Lets the user pick and submit an expected delivery date. Tapping the date field opens a spinner
 * date dialog that is built once and bounded to a window starting today. The chosen date is
 * written back into the field by ExpectedDateCallback. The field is prefilled from UserManager,
 * and the button submits its text with the stored token.
 */
package com.mm.babysitter.ui.own;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiClient;
import com.mm.babysitter.dialog.DateSpinnerDialog;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.util.UserManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ExpectedSettingActivity extends BaseActivity implements View.OnClickListener {

    EditText expectedDateInput;
    SimpleDateFormat dateFormat;
    private DatePickerDialog datePicker;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExpectedSettingActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExpectedSettingActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expected_setting);

        // initData runs first, so dateFormat exists before any view or callback can use it.
        initData();
        initViews();
    }

    @Override
    protected void initViews() {
        expectedDateInput = findView(R.id.edit_phone_number);
        expectedDateInput.setText(UserManager.getInstance().getUserInfo().getExpectedDate());
        expectedDateInput.setOnClickListener(this);
        findView(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_phone_number:
                showDatePicker();
                break;
            case R.id.btn_login:
                submitExpectedDate();
                break;
        }
    }

    private void showDatePicker() {
        // The dialog is built only on first open. Its bounds are fixed at that moment, and later
        // opens reuse the same dialog and the last selection.
        if (datePicker == null) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, as the date dialog expects, so the current month
            // passes through unchanged.
            datePicker = new DateSpinnerDialog(this, new ExpectedDateCallback(
                    this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DATE));
            // The minimum is now, so earlier days cannot be selected.
            datePicker.getDatePicker().setMinDate(calendar.getTimeInMillis());
            // latest selectable date: 280 days (40 weeks) from today
            calendar.add(Calendar.DAY_OF_MONTH, 280);
            // DAY_OF_MONTH addition rolls into later months and years, so the maximum is an exact
            // day count ahead rather than a month estimate.
            datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        }
        datePicker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void submitExpectedDate() {
        String expectedDate = expectedDateInput.getText().toString();
        // An empty field shows a toast and nothing is sent.
        if(null == expectedDate || "".equals(expectedDate)) {
            showToast("请输入预产期");
            return;
        }
        // The token comes from UserManager directly, and no loading dialog is shown for this
        // request.
        new ApiClient().updateExpectedDate(UserManager.getInstance().getToken(), expectedDate,
                new ExpectedSubmitCallback(this));
    }
}
