/*
 * Finds the phone field, the code button and the code field in the activity, so the activity's
 * layout must already be set. A click on the code button goes first to the caller's listener. If
 * the phone number is valid, the button is then disabled and a countdown relabels it every second
 * until it is enabled again. validate and getErrorMessage check the form before login. release
 * stops the timer when the screen goes away.
 */
package com.mm.babysitter.common;

import android.app.Activity;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.PhoneUtil;

/** The code part of a login form (layout login_helper): the code button's minute countdown, the code checks. */
public class LoginHelper {

    private final Resources resources;
    private final TextView phoneInput;
    private final TextView codeButton;
    private final EditText codeInput;
    private final CountDownTimer countDown;
    private boolean codeRequested;

    public LoginHelper(Activity activity, Resources resources) {
        this.resources = resources;
        phoneInput = activity.findViewById(R.id.edit_phone_number);
        codeButton = activity.findViewById(R.id.txt_verify_code);
        codeInput = activity.findViewById(R.id.edit_verify_code);
        // The countdown runs 60000 ms in all with a tick every 1000 ms, and it calls back on the
        // thread that created it.
        countDown = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and is cut to whole seconds, so 59400 ms left shows 59.
                codeButton.setText(LoginHelper.this.resources.getString(R.string.login_code_wait, left / 1000));
            }

            @Override
            public void onFinish() {
                codeButton.setEnabled(true);
                codeButton.setText(R.string.login_get_code);
            }
        };
    }

    /** The listener gets the verify-code clicks; a click with a valid number starts the countdown. */
    public void setOnClickListener(final View.OnClickListener listener) {
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs on every click, even with an invalid number; only the
                // countdown waits for a valid one.
                listener.onClick(v);
                if (PhoneUtil.isMobileNumber(phoneInput.getText().toString())) {
                    // Once set, this stays true, so validate never again returns 1 for this
                    // helper.
                    codeRequested = true;
                    codeButton.setEnabled(false);
                    countDown.start();
                }
            }
        });
    }

    /** 0 when a code was asked for and typed in, else the error for getErrorMessage. */
    public int validate() {
        // 1 means no code was asked for yet; 2 means one was asked for but the field is empty.
        if (!codeRequested) {
            return 1;
        }
        return TextUtils.isEmpty(codeInput.getText()) ? 2 : 0;
    }

    public String getErrorMessage(int error) {
        // Any error other than 1 gives the empty-code text, so 0 should not be passed here.
        return resources.getString(error == 1 ? R.string.login_code_unsent : R.string.login_code_empty);
    }

    public EditText getCodeInput() {
        return codeInput;
    }

    public void release() {
        // Without this, pending ticks and the finish would still change the button after the
        // screen is gone.
        countDown.cancel();
    }
}
