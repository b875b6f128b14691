package com.mm.babysitter.util;

import android.widget.ImageView;

/** Shows images from a url or a local path through Universal Image Loader. */
public class ImageLoader {

    public static void display(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }
}
