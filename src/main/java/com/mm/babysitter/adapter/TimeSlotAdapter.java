/*
 * Shows each slot label and, when occupy marks it taken, a second line saying why; only free slots
 * are enabled and the selected position is activated. occupy holds one character per slot, matched
 * to the slots by index.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;

import java.util.Arrays;

/** A day's time slots: free ones can be chosen ('0'), busy ones ('1') and those too close before an order ('2') not. */
public class TimeSlotAdapter extends RowAdapter<String> {

    private char[] occupy;
    private int selectedPosition = -1;

    public TimeSlotAdapter(Context context, String[] slots) {
        super(context, Arrays.asList(slots), R.layout.item_time_slot);
    }

    /** Null when the day has no schedule: every slot is free. */
    public void setOccupy(char[] occupy) {
        this.occupy = occupy;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public boolean isFree(int position) {
        // When set, occupy must be at least as long as the slots; "010" marks the second slot busy
        // and the others free.
        return occupy == null || occupy[position] == '0';
    }

    @Override
    protected void bind(View row, String slot, int position) {
        ((TextView) row).setText(isFree(position) ? slot : slot + "\n" + (occupy[position] == '1' ? "已约" : "不可约"));
        row.setEnabled(isFree(position));
        // -1 activates no row; setSelectedPosition does not refresh, so the caller calls
        // notifyDataSetChanged.
        row.setActivated(position == selectedPosition);
    }
}
