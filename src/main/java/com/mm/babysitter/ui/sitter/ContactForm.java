/*
 * Reads and writes the contact fields of the hosting activity, looking each view up by id on every
 * call, so the activity's content must hold those ids.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mm.babysitter.R;

/** An order's contact (layout contact_form): the name, the phone, and whether it is for someone else. */
public class ContactForm {

    protected final Activity activity;

    public ContactForm(Activity activity) {
        this.activity = activity;
    }

    public CharSequence getContacter() {
        // Returns the view's own text; for an EditText that is its live Editable, so call
        // toString() to keep a snapshot.
        return ((TextView) activity.findViewById(R.id.edit_contacter)).getText();
    }

    public void setContacter(String name) {
        ((TextView) activity.findViewById(R.id.edit_contacter)).setText(name);
    }

    public CharSequence getContactPhone() {
        return ((TextView) activity.findViewById(R.id.edit_contact_phone)).getText();
    }

    public void setPhone(String phone) {
        ((TextView) activity.findViewById(R.id.edit_contact_phone)).setText(phone);
    }

    /**
     * Reflects the box at the moment of the call.
     */
    public boolean isOthers() {
        return ((CheckBox) activity.findViewById(R.id.check_is_others)).isChecked();
    }
}
