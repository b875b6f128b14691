/*
 * Thin static wrappers over Universal Image Loader's singleton, which must be configured before
 * the first call.
 */
package com.mm.babysitter.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Shows images from a url or a local path through Universal Image Loader. */
public class ImageLoader {

    public static void display(String url, ImageView imageView) {
        // Fully qualified because this class shares the library class's name.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView);
    }

    /** Shows the placeholder while loading and when the image is missing or fails. */
    public static void display(String url, ImageView imageView, int placeholder) {
        // Builds new options on each call, with the one placeholder for loading, for an empty url
        // and for failure.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView,
                new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
                        .showImageForEmptyUri(placeholder).showImageOnFail(placeholder).build());
    }
}
