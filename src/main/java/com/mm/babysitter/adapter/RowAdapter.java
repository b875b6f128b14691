/*
 * Gives BaseAdapter a list, one layout and a bind hook: getView inflates the layout only when no
 * reused row is offered, then passes the row, its item and its position to bind. A reused row
 * still shows the previous item, so each subclass must set every view it touches in bind. Item ids
 * are simply the positions.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** A list adapter showing each item of a list in a row of one layout, which the subclass fills. */
public abstract class RowAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items;
    private final int layout;

    protected RowAdapter(Context context, List<T> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Reads the list as it is now, so changes to it show after notifyDataSetChanged.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating against parent without attaching keeps the layout's own LayoutParams while the
        // list adds the row itself.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        bind(row, getItem(position), position);
        return row;
    }

    protected abstract void bind(View row, T item, int position);

    /** Sets the text of the row's view with this id. */
    protected static void setText(View row, int id, CharSequence text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
