/*
 * Builds every row of an adapter at once into a LinearLayout, replacing any rows that were there
 * before.
 */
package com.mm.babysitter.common;

import android.widget.Adapter;
import android.widget.LinearLayout;

/** Lists an adapter's rows in a plain LinearLayout, for a list inside a scrolling page. */
public class CostHelper {

    private final LinearLayout layout;

    public CostHelper(LinearLayout layout) {
        this.layout = layout;
    }

    public void setAdapter(Adapter adapter) {
        layout.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build each row fresh, so no view is recycled.
            layout.addView(adapter.getView(i, null, layout));
        }
    }
}
