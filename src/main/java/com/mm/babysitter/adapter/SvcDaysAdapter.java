package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterSvcItemVO;

import java.util.List;

/** The service options as day counts; the chosen one shows selected. */
public class SvcDaysAdapter extends BaseAdapter {

    private final Context context;
    private final List<WaiterSvcItemVO> items;
    private WaiterSvcItemVO selected;

    public SvcDaysAdapter(Context context, List<WaiterSvcItemVO> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelected(WaiterSvcItemVO selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public WaiterSvcItemVO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView text = (TextView) (view != null ? view : View.inflate(context, R.layout.item_svc_days, null));
        text.setText(items.get(position).getSvcDays() + "天");
        text.setSelected(items.get(position) == selected);
        return text;
    }
}
