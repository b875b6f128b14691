/*
 * Shows a cost list on the order form: setCostList stores it, refresh draws its rows into
 * linear_cost and writes its total, and clear empties both rows and total.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.CostListAdapter;
import com.mm.babysitter.common.CostHelper;
import com.mm.babysitter.model.CostListVO;

import java.util.Collections;

/** The order form's cost rows and total, for the service option chosen. */
public class CostListView {

    private final Activity activity;
    private final CostHelper helper;
    private CostListVO costs;

    public CostListView(Activity activity) {
        this.activity = activity;
        helper = new CostHelper(activity.findViewById(R.id.linear_cost));
    }

    public void setCostList(CostListVO costs) {
        this.costs = costs;
    }

    /**
     * Call setCostList with a non-null list first; after clear, costs is null and this call would
     * throw.
     */
    public void refresh() {
        helper.setAdapter(new CostListAdapter(activity, costs.getCostList()));
        ((TextView) activity.findViewById(R.id.txt_total_price)).setText("￥" + costs.getTotalPrice() + "元");
    }

    public void clear() {
        costs = null;
        // A new empty adapter is how the old rows are removed.
        helper.setAdapter(new CostListAdapter(activity, Collections.emptyList()));
        ((TextView) activity.findViewById(R.id.txt_total_price)).setText(null);
    }
}
