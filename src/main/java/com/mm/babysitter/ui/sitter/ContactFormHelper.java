/*
 * Fills the contact form from a user's profile and exposes the for-others box under a second
 * getter name.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;

import com.mm.babysitter.model.UserInfo;

/** The contact form filled from the user's profile. */
public class ContactFormHelper extends ContactForm {

    public ContactFormHelper(Activity activity) {
        super(activity);
    }

    public void bindUser(UserInfo user) {
        // Overwrites whatever the user has already typed in both fields.
        setContacter(user.getRealName());
        setPhone(user.getPhone());
    }

    public boolean getIsOthers() {
        return isOthers();
    }
}
