/*
 * Lets ImageView measure itself first, then replaces one measured side with the other side times
 * the ratio. The ratio and widthFix come from XML attributes or the setters. Because the override
 * happens after measuring, the derived side is not limited by the parent's spec for that side. A
 * ratio of 0 keeps ImageView's own result.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mm.babysitter.R;

public class RatioImageView extends ImageView {
	private float ratio;
	private boolean widthFix = true;
	
	public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
		// A ratio of 0 disables the resizing.
		ratio = a.getFloat(R.styleable.RatioView_ratio, 0);
		widthFix = a.getBoolean(R.styleable.RatioView_widthFix, widthFix);
		a.recycle();
	}

	public RatioImageView(Context context) {
		this(context, null);
	}

	public RatioImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setWidthFix(boolean widthFix) {
		this.widthFix = widthFix;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first so getMeasuredWidth and getMeasuredHeight hold ImageView's result, which
		// the ratio is applied to.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (ratio != 0) {
			if (widthFix) {
				// Example: measured width 300 and ratio 1.5 give height 450, even if the height
				// spec allowed less.
				setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
			} else {
				setMeasuredDimension((int) (getMeasuredHeight() * ratio), getMeasuredHeight());
			}
		}
	}
}
