/*
 * Bound to the main looper, so each tick changes the picker's scrollOffset and scrollTask and
 * redraws the picker on the UI thread, whatever thread sends the ticks.
 */
package com.mm.babysitter.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each tick of the picker's scroll task moves the offset SPEED pixels back to 0; on arriving it
 * stops the task and reports the selected item.
 */
class ScrollHandler extends Handler {
    private static final float SPEED = 2;

    private final PickerScrollView picker;

    ScrollHandler(PickerScrollView picker) {
        super(Looper.getMainLooper());
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        // An offset smaller than one step snaps to 0. From 5 the offset goes 3, 1, then 0; from -3
        // it goes -1, then 0.
        if (Math.abs(picker.scrollOffset) < SPEED) {
            picker.scrollOffset = 0;
            // Ticks already queued find no task and only redraw.
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelect();
            }
        } else {
            picker.scrollOffset -= Math.signum(picker.scrollOffset) * SPEED;
        }
        picker.invalidate();
    }
}
