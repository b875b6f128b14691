/*
 * Extends the waiter rows with a display mode and a selected waiter id. In mode 3 the level line
 * shows the service price in place of the salary; any other mode keeps ConcernAdapter's line.
 * Every row gets the bg_svc_check background and is activated only when its waiter id equals the
 * selected id, 0 meaning none selected.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;

import java.util.List;

/** Rows of waiters for a service (display mode 3: with its price, not the salary); the row of the selected waiter id shows activated. */
public class WaiterAdapter extends ConcernAdapter {

    private int displayMode;
    private int selectedId;

    public WaiterAdapter(Context context, List<WaiterVO> waiters) {
        super(context, waiters);
    }

    /** Rows of a service's waiters (display mode 3) when svcMode. */
    public WaiterAdapter(Context context, List<WaiterVO> waiters, boolean svcMode) {
        this(context, waiters);
        // Any mode other than 3 keeps the salary line; the two-argument constructor leaves
        // displayMode at 0.
        displayMode = svcMode ? 3 : 0;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setSelectedId(int selectedId) {
        // Neither setter refreshes the list; call notifyDataSetChanged afterwards.
        this.selectedId = selectedId;
    }

    @Override
    protected void bind(View row, WaiterVO waiter, int position) {
        super.bind(row, waiter, position);
        if (displayMode == 3) {
            setText(row, R.id.txt_level, waiter.getLevel() + "  ¥" + waiter.getSvcPrice());
        }
        row.setBackgroundResource(R.drawable.bg_svc_check);
        // The != 0 test keeps a waiter whose id is 0 from showing selected while nothing is.
        row.setActivated(selectedId != 0 && waiter.getWaiterId() == selectedId);
    }
}
