/*
 * Sizes the banner by a fixed ratio: when ratio is nonzero, one side is computed from the other
 * and passed to the ConvenientBanner base as an exact measure spec. With widthFix true (the
 * default), height = width × ratio; otherwise width = height × ratio. For example, width 1080 and
 * ratio 0.5 give an exact height of 540. A ratio of 0, from XML or setRatio, leaves measuring
 * unchanged.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.mm.babysitter.R;

public class RatioConvenientBanner<T> extends ConvenientBanner<T> {
	private float ratio;
	private boolean widthFix = true;

	public RatioConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioView);
		// 0 is the default when the attribute is absent, which turns the resizing off.
		ratio = a.getFloat(R.styleable.RatioView_ratio, 0);
		widthFix = a.getBoolean(R.styleable.RatioView_widthFix, widthFix);
		a.recycle();
	}

	public RatioConvenientBanner(Context context) {
		this(context, null);
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setWidthFix(boolean widthFix) {
		this.widthFix = widthFix;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio != 0) {
			if (widthFix) {
				// The derived spec is built before super.onMeasure so the base class and its
				// children measure against the exact height. Only the size of the incoming width
				// spec is used, and its mode is ignored. An UNSPECIFIED width of size 0 therefore
				// yields height 0.
				int heightSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY);
				super.onMeasure(widthMeasureSpec, heightSpec);
			} else {
				// Mirror of the width-fixed case: the height spec size times ratio, truncated to
				// int, becomes an exact width.
				int widthSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * ratio), MeasureSpec.EXACTLY);
				super.onMeasure(widthSpec, heightMeasureSpec);
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
