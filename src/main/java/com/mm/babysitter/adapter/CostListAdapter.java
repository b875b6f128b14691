package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.CostVO;

import java.text.DecimalFormat;
import java.util.List;

/** Rows of costs: a name and its price. */
public class CostListAdapter extends BaseAdapter {

    private final Context context;
    private final List<CostVO> costs;

    public CostListAdapter(Context context, List<CostVO> costs) {
        this.context = context;
        this.costs = costs;
    }

    @Override
    public int getCount() {
        return costs.size();
    }

    @Override
    public CostVO getItem(int position) {
        return costs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_cost, null);
        }
        ((TextView) view.findViewById(R.id.txt_cost_name)).setText(costs.get(position).getName());
        ((TextView) view.findViewById(R.id.txt_cost_price)).setText("￥" + new DecimalFormat("#.##").format(costs.get(position).getPrice()) + "元");
        return view;
    }
}
