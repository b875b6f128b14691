/* Plain stand-in for the GIF view library, which is not served here. */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView showing the given resource (still, not animated). */
public class GifView extends ImageView {

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows a still image; the library's GifView animates GIF frames.
     */
    public void setGifImage(int resId) {
        setImageResource(resId);
    }
}
