/*
 * Base screen for single-field edits: onCreate inflates the shared input layout, labels the title
 * bar's right button as confirm and then calls initViews, and that button's click goes to the
 * subclass's onConfirm.
 */
package com.mm.babysitter.ui.own;

import android.os.Bundle;
import android.widget.EditText;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

/** A screen of one text input, whose title-bar button confirms it through onConfirm. */
public abstract class InputActivity extends BaseActivity {

    private EditText inputView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        inputView = findView(R.id.edit_input);
        getTitleBar().setRightText(getString(R.string.str_confirm));
        // Called last, so subclasses can use getInputView and the title bar inside initViews.
        initViews();
    }

    public EditText getInputView() {
        return inputView;
    }

    @Override
    protected void onTitleRightClick() {
        onConfirm();
    }

    protected abstract void onConfirm();
}
