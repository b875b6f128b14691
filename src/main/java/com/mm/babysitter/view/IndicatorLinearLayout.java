/*
 * Horizontal LinearLayout that draws an indicator drawable centred under the checked child.
 * onMeasure adds the drawable's height plus a margin to the measured height. The first layout
 * creates a CheckHelper, attaches an IndicatorCheckListener and checks position 0, and every
 * layout calls refresh. onDraw reads the checked position from that helper.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.babysitter.R;
import com.mm.babysitter.common.CheckHelper;

public class IndicatorLinearLayout extends LinearLayout {

	private Drawable indicatorDrawable;
	private CheckHelper checkHelper;
	private int indicatorMargin = 0;
	CheckHelper.OnCheckChangeListener checkListener;

	public IndicatorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A ViewGroup skips onDraw by default; turning that off lets the indicator be painted.
		setWillNotDraw(false);
		setOrientation(LinearLayout.HORIZONTAL);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLinearLayout);
		indicatorDrawable = typedArray.getDrawable(R.styleable.IndicatorLinearLayout_indicator);
		if (indicatorDrawable != null)
			indicatorDrawable.setBounds(0, 0, indicatorDrawable.getIntrinsicWidth(), indicatorDrawable.getIntrinsicHeight());
		indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.IndicatorLinearLayout_indicatorMargin, 0);
		typedArray.recycle();
	}

	public IndicatorLinearLayout(Context context) {
		this(context, null);
	}

	public IndicatorLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The helper exists only after the first layout, so getCheckItem returns −1 until then.
		if (checkHelper == null) {
			checkHelper = new CheckHelper(this);
			checkHelper.setOnCheckChangeListener(new IndicatorCheckListener(this));
			checkHelper.setCheckedPosition(0);
		}
		checkHelper.refresh();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (indicatorDrawable == null || getChildCount() == 0) return;
		// A checked position of −1 means no child is checked, so no indicator is drawn.
		if (checkHelper.getCheckedPosition() == -1) return;
		View itemView = getChildAt(checkHelper.getCheckedPosition());
		int startX = itemView.getLeft();
		int endX = itemView.getRight();
		// Example: a child spanning 100 to 200 has midpoint 150, and a 20-wide drawable is shifted
		// to start at 140.
		int cx = (startX + endX) >> 1;
		cx -= indicatorDrawable.getIntrinsicWidth() >> 1;
		// The drawable's bottom edge sits on the view's bottom edge.
		int cy = getMeasuredHeight() - indicatorDrawable.getIntrinsicHeight();
		canvas.save();
		canvas.translate(cx, cy);
		indicatorDrawable.draw(canvas);
		canvas.restore();

	}

	public void setOnCheckChangeListener(CheckHelper.OnCheckChangeListener listener) {
		checkListener = listener;
	}

	public int getCheckItem() {
		return checkHelper == null ? -1 : checkHelper.getCheckedPosition();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (indicatorDrawable != null)
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + indicatorDrawable.getIntrinsicHeight() + indicatorMargin);
	}

}
