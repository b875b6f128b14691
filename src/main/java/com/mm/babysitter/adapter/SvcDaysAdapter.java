/*
 * Lists service options by day count, each row a TextView reading like "26天", and activates the
 * row whose item is the selected one.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;

import java.util.List;

/** The service options as day counts; the chosen one shows activated. */
public class SvcDaysAdapter extends RowAdapter<WaiterSvcItemVO> {

    private WaiterSvcItemVO selected;

    public SvcDaysAdapter(Context context, List<WaiterSvcItemVO> items) {
        super(context, items, R.layout.item_svc_days);
    }

    public void setSelected(WaiterSvcItemVO selected) {
        // Refreshes the rows at once, so the caller need not call notifyDataSetChanged.
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(View row, WaiterSvcItemVO item, int position) {
        ((TextView) row).setText(item.getSvcDays() + "天");
        // An identity test: the selected object must be one of the list's own items, and an equal
        // copy does not activate.
        row.setActivated(item == selected);
    }
}
