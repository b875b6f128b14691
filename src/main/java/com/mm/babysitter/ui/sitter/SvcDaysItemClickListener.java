/*
 * Makes a tapped service-day option the current one on whichever screen built this listener. The
 * item is first applied to that screen, then marked in that screen's adapter.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.model.WaiterSvcItemVO;

/** A service option tapped, on the order form or the days screen: it becomes the chosen one. */
class SvcDaysItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Exactly one of form and chooser is set, decided by the constructor used; the other stays
     * null.
     */
    private SubmitBabysitterOrderActivity form;
    private ChooseSvcDaysActivity chooser;

    SvcDaysItemClickListener(SubmitBabysitterOrderActivity form) {
        this.form = form;
    }

    SvcDaysItemClickListener(ChooseSvcDaysActivity chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WaiterSvcItemVO item = (WaiterSvcItemVO) parent.getItemAtPosition(position);
        // A null form means the chooser constructor was used, so the days screen takes the item.
        if (form != null) {
            form.applySvcItem(item);
            form.svcDaysAdapter.setSelected(item);
        } else {
            chooser.showSelection(item);
            chooser.adapter.setSelected(item);
        }
    }
}
