package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** Rows of waiters: the picture, name, level, age and home, and the salary. */
public class WaiterAdapter extends BaseAdapter {

    private final Context context;
    private final List<WaiterVO> waiters;

    public WaiterAdapter(Context context, List<WaiterVO> waiters) {
        this.context = context;
        this.waiters = waiters;
    }

    @Override
    public int getCount() {
        return waiters.size();
    }

    @Override
    public WaiterVO getItem(int position) {
        return waiters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_waiter, null);
        }
        WaiterVO waiter = waiters.get(position);
        ImageLoader.display(waiter.getHeader(), (ImageView) view.findViewById(R.id.img_waiter_header));
        ((TextView) view.findViewById(R.id.txt_waiter_name)).setText(waiter.getName());
        ((TextView) view.findViewById(R.id.txt_waiter_level)).setText(waiter.getLevel());
        ((TextView) view.findViewById(R.id.txt_waiter_info)).setText(waiter.getAge() + "岁 " + waiter.getNativePlace());
        ((TextView) view.findViewById(R.id.txt_waiter_salary)).setText(waiter.getSalary() + "元/26天");
        return view;
    }
}
