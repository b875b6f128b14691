/*
 * Adds the shop lines to SvcItemBinder's item fields, showing the shop block only when the item
 * has a shop name.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;

/** A service item with its shop's name and address, when it is served at a shop. */
public class SvcHeaderHelper extends SvcItemBinder {

    public SvcHeaderHelper(Activity activity) {
        super(activity);
    }

    public SvcHeaderHelper(View root) {
        super(root);
    }

    public void bindSvcItem(WaiterSvcItemVO item) {
        bind(item);
        // A null shop name hides the block; an empty one still shows it.
        root.findViewById(R.id.layout_shop).setVisibility(item.getShopName() == null ? View.GONE : View.VISIBLE);
        text(R.id.txt_shop_name, item.getShopName());
        text(R.id.txt_shop_address, item.getShopAddress());
    }
}
