/*
 * Binds a waiter's head picture, name, and level with salary into item_concern; WaiterAdapter
 * extends this and may overwrite the level line.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mm.babysitter.R;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** Rows of waiters (the followed ones, a city's babysitters): head picture, name, level and salary. */
public class ConcernAdapter extends RowAdapter<WaiterVO> {

    public ConcernAdapter(Context context, List<WaiterVO> waiters) {
        super(context, waiters, R.layout.item_concern);
    }

    @Override
    protected void bind(View row, WaiterVO waiter, int position) {
        // The small default head is passed along as the picture for when the waiter's own is not
        // shown.
        ImageLoader.display(waiter.getHeader(), (ImageView) row.findViewById(R.id.img_header),
                R.mipmap.bg_default_head_small);
        setText(row, R.id.txt_name, waiter.getName());
        // Level and salary share one line: level 金牌 with salary 8800 reads "金牌  ¥8800".
        setText(row, R.id.txt_level, waiter.getLevel() + "  ¥" + waiter.getSalary());
    }
}
