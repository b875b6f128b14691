package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.babysitter.R;

/** A day's time slots: free ones can be chosen ('0'), busy ones ('1') and those too close before an order ('2') not. */
public class TimeSlotAdapter extends BaseAdapter {

    private final Context context;
    private final String[] slots;
    private char[] occupy;
    private int selectedPosition = -1;

    public TimeSlotAdapter(Context context, String[] slots) {
        this.context = context;
        this.slots = slots;
    }

    /** Null when the day has no schedule: every slot is free. */
    public void setOccupy(char[] occupy) {
        this.occupy = occupy;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public boolean isFree(int position) {
        return occupy == null || occupy[position] == '0';
    }

    @Override
    public int getCount() {
        return slots.length;
    }

    @Override
    public String getItem(int position) {
        return slots[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView slot = (TextView) (view != null ? view : View.inflate(context, R.layout.item_time_slot, null));
        slot.setText(isFree(position) ? slots[position] : slots[position] + "\n" + (occupy[position] == '1' ? "已约" : "不可约"));
        slot.setEnabled(isFree(position));
        slot.setSelected(position == selectedPosition);
        return slot;
    }
}
