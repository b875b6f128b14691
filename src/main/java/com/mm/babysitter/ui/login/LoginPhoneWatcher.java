/*
 * Runs after every edit and checks only the length, so any 11 characters enable the button and 10
 * or 12 disable it.
 */
package com.mm.babysitter.ui.login;

import android.text.Editable;

import com.mm.babysitter.R;
import com.mm.babysitter.common.AfterTextWatcher;

/** Enables the login button once the phone field holds 11 digits. */
class LoginPhoneWatcher extends AfterTextWatcher {

    private final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.findView(R.id.btn_login).setEnabled(s.length() == 11);
    }
}
