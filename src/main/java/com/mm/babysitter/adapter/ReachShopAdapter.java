/*
 * Binds each service item into item_svc by handing the row to a new SvcHeaderHelper, which fills
 * it; CounselorSvcAdapter adds a selected row on top of this.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;
import com.mm.babysitter.ui.svc.SvcHeaderHelper;

import java.util.List;

/** Rows of service items: picture, name, price, duration, and the shop when served at one. */
public class ReachShopAdapter extends RowAdapter<WaiterSvcItemVO> {

    public ReachShopAdapter(Context context, List<WaiterSvcItemVO> items) {
        super(context, items, R.layout.item_svc);
    }

    @Override
    protected void bind(View row, WaiterSvcItemVO item, int position) {
        // A new helper per bind, since the row view may be reused for another item.
        new SvcHeaderHelper(row).bindSvcItem(item);
    }
}
