/*
 * Keeps RoundedImageView's own measuring, then sets the height equal to the measured width, making
 * the view square. The height spec is ignored, so a 200 px width gives 200×200.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.babysitter.view.roundimage.RoundedImageView;

public class SquareRoundImageView extends RoundedImageView {

	public SquareRoundImageView(Context context) {
		super(context);
	}

	public SquareRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

}
