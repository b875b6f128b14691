/*
 * Opens the shop service detail for a tapped list row.
 */
package com.mm.babysitter.ui.svc;

import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.model.WaiterSvcItemVO;

/** A shop's item tapped (not the header): its page opens. */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

    private final ReachShopListActivity activity;

    ShopItemClickListener(ReachShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any row whose item is not a service item, such as a header with null data, does nothing,
        // since instanceof is false for null.
        if (item instanceof WaiterSvcItemVO) {
            ReachShopDetailActivity.start(activity, (WaiterSvcItemVO) item);
        }
    }
}
