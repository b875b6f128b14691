/*
 * Shows each address tip in the platform's two-line list item, the tip's name on the first line
 * and its district on the second; RowAdapter does the inflating and reuse of rows.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;

import com.mm.babysitter.model.AddressTip;

import java.util.List;

/** The address search's tips: name and district. */
public class AddressAdapter extends RowAdapter<AddressTip> {

    public AddressAdapter(Context context, List<AddressTip> tips) {
        super(context, tips, android.R.layout.simple_list_item_2);
    }

    @Override
    protected void bind(View row, AddressTip tip, int position) {
        setText(row, android.R.id.text1, tip.getName());
        setText(row, android.R.id.text2, tip.getDistrict());
    }
}
