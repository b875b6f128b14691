/*
 * Fills a grid with one picture per URL string; the item layout's root is the ImageView that
 * ImageLoader loads into.
 */
package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** A grid of certificate pictures. */
public class AuthPicAdapter extends RowAdapter<String> {

    private final List<String> pictures;

    public AuthPicAdapter(Context context, List<String> pictures) {
        super(context, pictures, R.layout.item_auth_pic);
        this.pictures = pictures;
    }

    /**
     * The same list object the adapter shows, so changes made through it appear after
     * notifyDataSetChanged.
     */
    public List<String> getPictures() {
        return pictures;
    }

    @Override
    protected void bind(View row, String picture, int position) {
        ImageLoader.display(picture, (ImageView) row);
    }
}
