/*
 * Building the dialog also shows it. The waiter's level and name head the form, and the phone
 * field starts with the user's stored phone. Submit trims the number. If it is a valid mobile
 * number, submit sends the user's token, the waiter's id as text and that phone, with the callback
 * wrapped by CallbackUtils.wrap. An invalid number shows a toast and leaves the dialog open.
 */
package com.mm.babysitter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.CallbackUtils;
import com.mm.babysitter.util.PhoneUtil;
import com.mm.babysitter.util.UserManager;

/** Asks for an interview with a waiter: shown at once, with the user's phone to be called on. */
public class InterviewDialog extends Dialog {

    public InterviewDialog(final Activity activity, final ApiCallback<Object> callback, final WaiterVO waiter) {
        super(activity);
        setContentView(R.layout.dialog_interview);
        setTitle("意向面谈");
        ((TextView) findViewById(R.id.txt_interview_waiter)).setText(waiter.getLevel() + " " + waiter.getName());
        final EditText phoneEdit = findViewById(R.id.edit_interview_phone);
        phoneEdit.setText(UserManager.getInstance().getPhone());
        findViewById(R.id.btn_interview_submit).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            if (!PhoneUtil.isMobileNumber(phone)) {
                Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            new CommentApi().submitInterview(UserManager.getInstance().getToken(), String.valueOf(waiter.getId()),
                    phone, CallbackUtils.wrap(activity, callback));
            // The dialog closes right after sending, without waiting for the answer, which goes to
            // the wrapped callback.
            dismiss();
        });
        show();
    }
}
