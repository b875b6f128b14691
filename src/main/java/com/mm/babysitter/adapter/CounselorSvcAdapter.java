/*
 * Reuses ReachShopAdapter's service-item rows and marks the row at selectedPosition as activated.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.model.WaiterSvcItemVO;

import java.util.List;

/** A counselor's service items, one of which may be selected (-1: none). */
public class CounselorSvcAdapter extends ReachShopAdapter {

    private int selectedPosition = -1;

    public CounselorSvcAdapter(Context context, List<WaiterSvcItemVO> items) {
        super(context, items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list; the caller calls notifyDataSetChanged for the change to show.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected void bind(View row, WaiterSvcItemVO item, int position) {
        super.bind(row, item, position);
        // Every bound row is set here, so a reused row drops an old activation; -1 matches no row.
        row.setActivated(position == selectedPosition);
    }
}
