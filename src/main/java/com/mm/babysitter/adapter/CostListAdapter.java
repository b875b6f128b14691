/*
 * Shows each cost's name and its price written in yuan.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.R;
import com.mm.babysitter.model.CostVO;

import java.text.DecimalFormat;
import java.util.List;

/** Rows of costs: a name and its price. */
public class CostListAdapter extends RowAdapter<CostVO> {

    public CostListAdapter(Context context, List<CostVO> costs) {
        super(context, costs, R.layout.item_cost);
    }

    @Override
    protected void bind(View row, CostVO cost, int position) {
        setText(row, R.id.txt_cost_name, cost.getName());
        // The #.## pattern drops trailing zeros and keeps at most two decimals: 12.0 shows ￥12元,
        // 12.5 shows ￥12.5元, 12.346 shows ￥12.35元.
        setText(row, R.id.txt_cost_price, "￥" + new DecimalFormat("#.##").format(cost.getPrice()) + "元");
    }
}
