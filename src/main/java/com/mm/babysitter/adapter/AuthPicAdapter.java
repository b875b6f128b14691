package com.mm.babysitter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.ImageLoader;

import java.util.List;

/** A grid of certificate pictures. */
public class AuthPicAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> pictures;

    public AuthPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    public List<String> getPictures() {
        return pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public String getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, R.layout.item_auth_pic, null);
        }
        ImageLoader.display(pictures.get(position), (ImageView) view);
        return view;
    }
}
