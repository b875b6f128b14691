package com.mm.babysitter.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.babysitter.R;
import com.mm.babysitter.util.DimenUtil;
import com.mm.babysitter.util.ImageLoader;

import java.util.ArrayList;

/** The picked images (their uris); each one added shows in the screen's row of layout image_list. */
public class ImageList<T> extends ArrayList<T> {

    private final Activity activity;

    public ImageList(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean add(T image) {
        int size = DimenUtil.dpToPx(80, activity);
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.display(String.valueOf(image), view);
        ((ViewGroup) activity.findViewById(R.id.layout_images)).addView(view);
        return super.add(image);
    }
}
