/*
 * Lays out adapter-supplied child views as a flow: left to right, wrapping to a new row when a
 * child would pass the available width. setAdapter registers the single ViewBridgeObserver and
 * fills the view with one child per item from viewFactory. onMeasure works out each child's offset
 * into its FlowLayoutParams, and onLayout then places children at those offsets plus padding.
 * ObservableAdapter routes notifications through ObserverRegistry, so an item-inserted event
 * reaches the observer as an insertion at that index rather than a full rebuild.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.babysitter.R;

public class HotLabelView extends ViewGroup {

	private ViewFactory viewFactory;
	/**
	 * Used as the width only when the width spec is UNSPECIFIED; getDefaultSize takes the spec's
	 * own size otherwise.
	 */
	private int screenWidth;
	private int horizontalSpace;
	private int verticalSpace;
	/**
	 * Index of the first child that measure and layout process; earlier children keep their stored
	 * offsets. onLayout resets it to 0, so it lasts for one pass.
	 */
	private int layoutStart = 0;
	BaseAdapter adapter;
	private ItemInsertionObserver dataObserver;

	public HotLabelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray arr = context.obtainStyledAttributes(attrs,
				R.styleable.HotLabelView);
		horizontalSpace = arr.getDimensionPixelSize(R.styleable.HotLabelView_horizontalSpace, 0);
		verticalSpace = arr.getDimensionPixelSize(R.styleable.HotLabelView_verticalSpace, 0);
		arr.recycle();
		initialize(context);
	}

	public HotLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotLabelView(Context context) {
		this(context, null);
	}

	private void initialize(Context context) {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		createViewFactory();
		// One observer instance is kept, so the same object can be unregistered when the adapter
		// is replaced.
		dataObserver = new ViewBridgeObserver();
	}

	private void createViewFactory() {
		viewFactory = new AdapterViewFactory(this);
	}

	public interface ViewFactory {

		public View createView(int index);

	}

	/**
	 * Neither setter requests a layout, so new spacing takes effect on the next measure pass.
	 */
	public void setVerticalSpace(int vspace) {
		this.verticalSpace = vspace;
	}

	public void setHorizontalSpace(int hspace) {
		this.horizontalSpace = hspace;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each child's layout params must be FlowLayoutParams, or the cast throws.
		for (int i = layoutStart; i < getChildCount(); i++) {
			View child = getChildAt(i);
			FlowLayoutParams params = (FlowLayoutParams) child
					.getLayoutParams();
			int left = getPaddingLeft() + params.left;
			int top = getPaddingTop() + params.top;
			child.layout(left, top, left + child.getMeasuredWidth(), top
					+ child.getMeasuredHeight());
		}
		layoutStart = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int horizontalPadding = getPaddingLeft() + getPaddingRight();
		int verticalPadding = getPaddingTop() + getPaddingBottom();
		int w = getDefaultSize(screenWidth, widthMeasureSpec);
		int totalHeight;
		int totalWidth;
		w -= horizontalPadding;
		int left = 0;
		int top = 0;
		int childCount = getChildCount();
		View lastView = null;
		// Resuming mid-list puts the cursor just past the previous child, on its row, plus
		// horizontalSpace.
		if (layoutStart > 0) {
			lastView = getChildAt(layoutStart - 1);
			FlowLayoutParams params = (FlowLayoutParams) lastView
					.getLayoutParams();
			left = params.left + lastView.getMeasuredWidth() + horizontalSpace;
			top = params.top;
		}
		for (int i = layoutStart; i < childCount; i++) {
			View child = getChildAt(i);
			FlowLayoutParams params = (FlowLayoutParams) child
					.getLayoutParams();
			// Each child is measured at wrap_content, with the parent's horizontal padding removed
			// from the width spec.
			int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
					horizontalPadding, LayoutParams.WRAP_CONTENT);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
					LayoutParams.WRAP_CONTENT);
			child.measure(childWidthSpec, childHeightSpec);
			// The first child of a pass is always placed at the cursor, even if it is wider than
			// the row.
			if (lastView == null) {
				params.left = left;
				params.top = top;
				left += horizontalSpace + child.getMeasuredWidth();
			} else {
				int right = left + child.getMeasuredWidth();
				// Wrapping example: with w=300 and left=250, an 80-wide child gives right=330,
				// which exceeds 300. The child then moves to left 0, and top grows by the previous
				// child's height plus verticalSpace, not by the tallest height in the row.
				if (right > w) {
					left = 0;
					top += lastView.getMeasuredHeight() + verticalSpace;
					params.left = left;
					params.top = top;
					left += child.getMeasuredWidth() + horizontalSpace;
				} else {
					params.left = left;
					left += child.getMeasuredWidth() + horizontalSpace;
					params.top = top;
				}
			}
			lastView = child;
		}

		// The total height is the last row's top plus the last child's height, or 0 with no
		// children, plus vertical padding.
		totalHeight = lastView == null ? 0 : top + lastView.getMeasuredHeight();
		totalHeight += verticalPadding;
		// The reported width is always the full available width, not the widest row.
		totalWidth = w + horizontalPadding;
		setMeasuredDimension(totalWidth, totalHeight);
	}

	/**
	 * left and top are offsets inside the padding, written by onMeasure and read by onLayout.
	 */
	public static class FlowLayoutParams extends LayoutParams {

		private int left;
		private int top;

		public FlowLayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public FlowLayoutParams(int width, int height) {
			super(width, height);
		}

		public FlowLayoutParams(LayoutParams layoutParams) {
			super(layoutParams);
		}
	}

	private class ViewBridgeObserver extends ItemInsertionObserver {

		@Override
		public void onChanged() {
			removeAllViews();
			onInvalidated();
		}

		@Override
		public void onItemInserted(int position) {
			// Inserts the new view at the same index the adapter reported.
			addView(viewFactory.createView(position), position);
		}

		@Override
		public void onInvalidated() {
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				addView(viewFactory.createView(i));
			}
		}
	}

	/**
	 * A null adapter is ignored and the current adapter stays attached. The old adapter is
	 * unregistered before the new one is registered, so each adapter notifies this view only while
	 * attached.
	 */
	public void setAdapter(BaseAdapter adapter) {
		if (adapter != null) {
			if (this.adapter != null) {
				this.adapter.unregisterDataSetObserver(dataObserver);
			}
			adapter.registerDataSetObserver(dataObserver);
			this.adapter = adapter;
			removeAllViews();
			int count = adapter.getCount();
			for (int i = 0; i < count; i++) {
				addView(viewFactory.createView(i));
			}
		}
	}

	/**
	 * Replaces BaseAdapter's observer list with an ObserverRegistry so insertions can be reported.
	 * Every registered observer must be an ItemInsertionObserver, or the cast throws
	 * ClassCastException.
	 */
	public static abstract class ObservableAdapter extends BaseAdapter {

		private final ObserverRegistry observable = new ObserverRegistry();

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			observable.registerObserver((ItemInsertionObserver) observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			observable.unregisterObserver((ItemInsertionObserver) observer);
		}

		@Override
		public void notifyDataSetChanged() {
			observable.notifyChanged();
		}

		@Override
		public void notifyDataSetInvalidated() {
			observable.notifyInvalidated();
		}

		public void notifyItemInserted(int index) {
			observable.notifyItemInserted(index);
		}

		/**
		 * Reports index getCount()−1, so call it after the item is appended; an empty adapter
		 * would report −1.
		 */
		public void notifyLastItemInserted() {
			observable.notifyItemInserted(getCount() - 1);
		}
	}

	abstract static class ItemInsertionObserver extends DataSetObserver {

		public void onItemInserted(int position) {
		}
	}

	/**
	 * Each notify method walks the observers from last to first while holding the lock on
	 * mObservers.
	 */
	static class ObserverRegistry extends Observable<ItemInsertionObserver> {

		public void notifyChanged() {
			synchronized (mObservers) {
				for (int i = mObservers.size() - 1; i >= 0; i--) {
					mObservers.get(i).onChanged();
				}
			}
		}

		public void notifyItemInserted(int index) {
			synchronized (mObservers) {
				for (int i = mObservers.size() - 1; i >= 0; i--) {
					mObservers.get(i).onItemInserted(index);
				}
			}
		}

		public void notifyInvalidated() {
			synchronized (mObservers) {
				for (int i = mObservers.size() - 1; i >= 0; i--) {
					mObservers.get(i).onInvalidated();
				}
			}
		}
	}

}
