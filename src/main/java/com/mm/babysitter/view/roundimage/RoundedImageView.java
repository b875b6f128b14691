/*
 * Clips the image view's normal drawing to a rounded rectangle that covers the whole view, using a
 * corner radius read from resources once, at construction.
 */
package com.mm.babysitter.view.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.babysitter.R;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RoundedImageView extends ImageView {

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();
	private final float radius;

	public RoundedImageView(Context context) {
		this(context, null);
	}

	public RoundedImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		radius = context.getResources().getDimension(R.dimen.round_image_radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The path is rebuilt from the current size on every draw, so the corners follow any
		// resize; the path and rect are reused fields, so nothing is allocated per frame.
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restore confine the clip to this picture's drawing, so whatever the canvas
		// draws afterwards is not clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
