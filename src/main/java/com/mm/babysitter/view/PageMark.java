/*
 * Page indicator that draws one icon per ViewPager page in a row, with the current page's icon in
 * the selected state. setViewPager reads the page count and current item and installs an internal
 * change listener. Measuring sizes the view to padding plus the icons and the margins between them
 * unless the spec is EXACTLY.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.mm.babysitter.R;

public class PageMark extends View {

	private int pageCount;
	private Drawable markIcon;
	/**
	 * Index of the icon drawn in the selected state; setViewPager sets it, and it is visible
	 * within the package.
	 */
	int currentPage;
	private int markMargin;
	private ViewPager.OnPageChangeListener internalPageListener = new PageMarkChangeListener(
			this);

	ViewPager.OnPageChangeListener pageChangeListener;

	public PageMark(Context context) {
		super(context);
		initialize(context);
	}

	public PageMark(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageMark, defStyle, 0);
		markIcon = ta.getDrawable(R.styleable.PageMark_markIcon);
		markMargin = ta.getDimensionPixelSize(R.styleable.PageMark_markMargin, 0);
		ta.recycle();
		initialize(context);
	}

	public PageMark(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initialize(Context context) {
		// Fallbacks apply when the XML attributes are absent; a margin of 0 from XML is also
		// replaced by the dimension resource.
		if (markIcon == null) {
			markIcon = context.getResources().getDrawable(R.drawable.ic_page_mark_selector);
		}
		// onDraw draws with these bounds; the icon setters below assign them too.
		markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
		if (markMargin == 0) {
			markMargin = context.getResources().getDimensionPixelSize(R.dimen.mark_margin);
		}
	}

	/**
	 * Does not request layout or redraw; the new margin shows on the next measure and draw.
	 */
	public void setMarkMargin(int margin) {
		this.markMargin = margin;
	}

	public void setMarkIcon(Drawable drawable) {
		markIcon = drawable;
		markIcon.setBounds(0, 0, markIcon.getIntrinsicWidth(), markIcon.getIntrinsicHeight());
		requestLayout();
		invalidate();
	}

	public void setMarkIconRes(int resId) {
		setMarkIcon(getContext().getResources().getDrawable(resId));
	}

	public void setViewPager(ViewPager viewpager) {
		if (viewpager != null) {
			// The pager must already have an adapter. The count is read once, so later adapter
			// changes are not reflected unless this is called again.
			pageCount = viewpager.getAdapter().getCount();
			currentPage = viewpager.getCurrentItem();
			// setOnPageChangeListener replaces any listener already on the pager.
			viewpager.setOnPageChangeListener(internalPageListener);
			requestLayout();
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * The height is the icon height plus vertical padding, capped by AT_MOST and ignored under
	 * EXACTLY.
	 */
	private int measureHeight(int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);
		switch (mode) {
		case MeasureSpec.AT_MOST:
			size = Math.min(size, getPaddingTop() + getPaddingBottom()
					+ markIcon.getIntrinsicHeight());
			break;
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.UNSPECIFIED:
			size = getPaddingTop() + getPaddingBottom()
					+ markIcon.getIntrinsicHeight();
			break;
		}
		return size;
	}


	/**
	 * Example: a 20px icon, a 10px margin, three pages and no padding give 3·20 + 2·10 = 80; with
	 * no pages, only the padding remains.
	 */
	private int measureWidth(int widthMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		switch (mode) {
		case MeasureSpec.AT_MOST:
			if (pageCount == 0) {
				size = getPaddingLeft() + getPaddingRight();
			} else {
				size = Math.min(
						size,
						getPaddingLeft()
								+ getPaddingRight()
								+ (markIcon.getIntrinsicWidth() * pageCount + markMargin
										* (pageCount - 1)));
			}
			break;
		case MeasureSpec.EXACTLY:
			break;
		case MeasureSpec.UNSPECIFIED:
			if (pageCount == 0) {
				size = getPaddingLeft() + getPaddingRight();
			} else {
				size = getPaddingLeft()
						+ getPaddingRight()
						+ (markIcon.getIntrinsicWidth() * pageCount + markMargin
								* (pageCount - 1));
			}
			break;
		}
		return size;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.translate(getPaddingLeft(), getPaddingTop());
		int w = markIcon.getIntrinsicWidth();
		int xStep = w + markMargin;
		// One drawable is reused for every icon: its state is switched and it is drawn at the same
		// bounds, while the canvas shifts right by icon width plus margin.
		for (int i = 0; i < pageCount; i++) {
			if (i != currentPage) {
				markIcon.setState(EMPTY_STATE_SET);
				markIcon.draw(canvas);
			} else {
				markIcon.setState(SELECTED_STATE_SET);
				markIcon.draw(canvas);
			}
			canvas.translate(xStep, 0);
		}
		canvas.restore();
	}
}
