/*
 * Drives the shared parts of a service order form on a given activity. The constructor hides the
 * address field for video services and makes the start-time field open the time picker. The picked
 * time comes back through handleActivityResult, which stores it, shows its display text and tells
 * the listener. validate and the getters then read the form for submitting.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.ui.BaseActivity;

/**
 * A service order's form (layout order_form): the address (none for a video service), the start
 * time picked on ChooseTimeActivity (with the waiter's busy times when there is a waiter), a note.
 */
public class OrderForm implements View.OnClickListener {

    /** Told when a start time is picked. */
    public interface Listener {
        void onStartTimeChanged(String startTime);
    }

    /**
     * The picker's request code; the activity must forward its results to handleActivityResult for
     * the time to be taken.
     */
    static final int REQUEST_TIME = 300;

    private final BaseActivity activity;
    private final String waiterId;
    private final boolean video;
    /**
     * Package-visible so a subclass can set it. It is passed to the picker and stays 0 until set.
     */
    int svcDuration;
    /**
     * Stays null until a time is picked; validate treats null as no time chosen.
     */
    private String startTime;
    private Listener listener;

    public OrderForm(BaseActivity activity, String waiterId, boolean video) {
        this.activity = activity;
        this.waiterId = waiterId;
        this.video = video;
        activity.findView(R.id.edit_svc_address).setVisibility(video ? View.GONE : View.VISIBLE);
        activity.findView(R.id.txt_svc_start_time).setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        ChooseTimeActivity.start(activity, waiterId, svcDuration, REQUEST_TIME);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_TIME && resultCode == Activity.RESULT_OK) {
            // The stored value and the shown text come from two separate extras.
            startTime = data.getStringExtra("svcStartTime");
            ((TextView) activity.findView(R.id.txt_svc_start_time)).setText(data.getStringExtra("showSvcStartTime"));
            if (listener != null) {
                listener.onStartTimeChanged(startTime);
            }
        }
    }

    public String getAddress() {
        // A video order always gives an empty address.
        return video ? "" : text(R.id.edit_svc_address);
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSpecialDesc() {
        return text(R.id.edit_special_desc);
    }

    /** The address (unless video), then the start time; the first one missing is told. */
    public boolean validate() {
        // The checks run in order, so with an empty address and no time, only 请输入服务地址 shows.
        String missing = !video && getAddress().isEmpty() ? "请输入服务地址" : startTime == null ? "请选择服务时间" : null;
        if (missing != null) {
            activity.showToast(missing);
        }
        return missing == null;
    }

    private String text(int id) {
        return ((TextView) activity.findView(id)).getText().toString().trim();
    }
}
