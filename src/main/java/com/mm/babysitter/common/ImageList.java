/*
 * Ties a list of images to a row of tiles: the add tile goes in the row at construction, and each
 * add inserts a picture tile before it. The screen must already show layout_images, since the row
 * is looked up then and on every add.
 */
package com.mm.babysitter.common;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.DimenUtil;
import com.mm.babysitter.util.ImageLoader;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The picked images (their uris); each one added shows in the screen's row of layout image_list,
 * before the add tile, which starts the image picker. The picked files' paths come back to the
 * screen's onActivityResult on REQUEST_IMAGES, under MultiImageSelectorActivity.EXTRA_RESULT.
 */
public class ImageList<T> extends ArrayList<T> {

    public static final int REQUEST_IMAGES = 101;

    private final Activity activity;

    public ImageList(final Activity activity) {
        this.activity = activity;
        TextView add = new TextView(activity);
        add.setLayoutParams(tileParams());
        add.setBackgroundResource(R.drawable.bg_border);
        add.setGravity(Gravity.CENTER);
        add.setText("+ 图片");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class), REQUEST_IMAGES);
            }
        });
        // The add tile is appended at the end, and add always inserts before the last child, so
        // the tile stays last.
        row().addView(add);
    }

    @Override
    public boolean add(T image) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(tileParams());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // String.valueOf turns the item into the address to load, so a null item becomes the text
        // null.
        ImageLoader.display(String.valueOf(image), view);
        // Inserting at the child count less one puts the picture just before the add tile: with
        // one picture and the tile, the count is 2, so the new picture goes at index 1.
        row().addView(view, row().getChildCount() - 1);
        return super.add(image);
    }

    private ViewGroup row() {
        return activity.findViewById(R.id.layout_images);
    }

    private LinearLayout.LayoutParams tileParams() {
        int size = DimenUtil.dpToPx(80, activity);
        return new LinearLayout.LayoutParams(size, size);
    }
}
