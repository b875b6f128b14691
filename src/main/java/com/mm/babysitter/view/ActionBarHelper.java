/*
 * Wraps the support action bar. The constructor inflates one custom view holding a text button and
 * an image button, both wired to the same click listener, and puts it at the bar's end. The
 * setters then fill in and reveal one button. When the activity has no support action bar, every
 * call still works but nothing is shown.
 */
package com.mm.babysitter.view;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.babysitter.R;

/**
 * The screen's title bar: the support action bar with a back arrow, the title and one right
 * button (a text or an image) whose clicks go to the given listener.
 */
public class ActionBarHelper {

    private final ActionBar actionBar;
    private final TextView rightText;
    private final ImageView rightImage;

    public ActionBarHelper(AppCompatActivity activity, View.OnClickListener rightListener) {
        actionBar = activity.getSupportActionBar();
        // Inflated with no parent; the ActionBar layout params below decide its size and place.
        View custom = View.inflate(activity, R.layout.title_bar_right, null);
        rightText = custom.findViewById(R.id.txt_right);
        rightImage = custom.findViewById(R.id.img_right);
        // Both buttons share the listener, so it tells them apart by the clicked view.
        rightText.setOnClickListener(rightListener);
        rightImage.setOnClickListener(rightListener);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            // Wrap-content width, full bar height, placed at the end and centred vertically.
            actionBar.setCustomView(custom, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT,
                    Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }

    public void setTitle(CharSequence title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setRightText(String text) {
        rightText.setText(text);
        // Made visible here; nothing in this class hides it again.
        rightText.setVisibility(View.VISIBLE);
    }

    public void setRightImage(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
    }

    /** A right button with a label and an icon after it. */
    public void setActionButton(String text, int iconRes) {
        setRightText(text);
        // Zero means no drawable for the left, top and bottom sides; the icon sits to the right of
        // the label.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /**
     * hide and show do nothing when there is no bar.
     */
    public void hide() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void show() {
        if (actionBar != null) {
            actionBar.show();
        }
    }
}
