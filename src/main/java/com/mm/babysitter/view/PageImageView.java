/*
 * An image view for one viewer page; initView must be called after construction to make it fill
 * its parent and fit its picture, and the url it is given is only stored.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

/** One page of the picture viewer: the whole picture, fitted to the page. */
public class PageImageView extends ImageView {

    private String url;

    public PageImageView(Context context) {
        super(context);
    }

    public void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole picture to fit inside the page and keeps its aspect ratio,
        // so nothing is cropped.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
