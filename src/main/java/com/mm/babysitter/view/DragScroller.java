/*
 * Tracks one captured child. Touch events move it by the finger's change in y, through the
 * callback's clamp, and a release hands it to the callback. Slides run on an OverScroller that the
 * owner advances frame by frame with continueSettling. lastY carries the previous event's y across
 * calls. Only the child's top changes; nothing moves it sideways.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * Drags a child of a parent up and down and slides it to a given top. Its state is 0 when idle,
 * 1 while dragging and 2 while settling.
 */
public class DragScroller {

	private final ViewGroup parent;
	private final DragCallback callback;
	private final int touchSlop;
	private OverScroller scroller;
	private View capturedView;
	private int state;
	/**
	 * The y of the previous event, the base for each move's change.
	 */
	private int lastY;

	private DragScroller(ViewGroup parent, DragCallback callback) {
		this.parent = parent;
		this.callback = callback;
		touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
		resetInterpolator(parent.getContext());
	}

	public static DragScroller create(ViewGroup parent, DragCallback callback) {
		return new DragScroller(parent, callback);
	}

	public int getViewDragState() {
		return state;
	}

	public int getTouchSlop() {
		return touchSlop;
	}

	public void setInterpolator(Context context, Interpolator interpolator) {
		// Replaces the scroller, so a slide under way is dropped; set it before starting a slide.
		scroller = new OverScroller(context, interpolator);
	}

	public void resetInterpolator(Context context) {
		scroller = new OverScroller(context);
	}

	/**
	 * DOWN captures the topmost child under the touch that the callback accepts; UP and CANCEL
	 * release it.
	 */
	public void processTouchEvent(MotionEvent ev) {
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Scans from the last child down, so the one drawn on top wins. Only y is tested, so
			// any child covering that height counts.
			for (int i = parent.getChildCount() - 1; i >= 0; i--) {
				View child = parent.getChildAt(i);
				if (y >= child.getTop() && y < child.getBottom() && callback.tryCaptureView(child)) {
					// Stops any slide before capturing; if nothing is captured, the state and any
					// slide stay as they were.
					abort();
					capturedView = child;
					state = 1;
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == 1)
				moveTo(callback.clampViewPositionVertical(capturedView, capturedView.getTop() + y - lastY));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (state == 1) {
				// The state goes to 0 before the callback, so the callback may start a slide in
				// onViewReleased.
				state = 0;
				callback.onViewReleased(capturedView);
			}
			break;
		}
		// Updated on every event, so the first move's change counts from the down point.
		lastY = y;
	}

	/**
	 * Vertical only: left is not used. Returns false when the child is already at top.
	 */
	public boolean smoothSlideViewTo(View child, int left, int top) {
		capturedView = child;
		if (child.getTop() == top) {
			state = 0;
			return false;
		}
		// Example: top 0 and target 400 start a scroll from 0 by 400, with the default duration.
		scroller.startScroll(0, child.getTop(), 0, top - child.getTop());
		state = 2;
		return true;
	}

	/**
	 * Moves the sliding child one step; true while the slide goes on.
	 */
	public boolean continueSettling(boolean deferCallbacks) {
		// Call from the owner's frame step, such as computeScroll, and invalidate while it returns
		// true.
		if (state == 2) {
			boolean more = scroller.computeScrollOffset();
			moveTo(scroller.getCurrY());
			// Either check ends the slide; this last step has already moved the child to the
			// scroller's current y.
			if (!more || scroller.isFinished())
				state = 0;
		}
		return state == 2;
	}

	/**
	 * Stops a slide, leaving the child at its end.
	 */
	public void abort() {
		// abortAnimation puts the scroller at its final y, so the move below lands the child at
		// the slide's end; a drag stops in place.
		scroller.abortAnimation();
		if (state == 2)
			moveTo(scroller.getCurrY());
		state = 0;
	}

	private void moveTo(int top) {
		int dy = top - capturedView.getTop();
		// No offset and no callback when the top has not changed; capturedView must be set, which
		// every caller ensures.
		if (dy != 0) {
			capturedView.offsetTopAndBottom(dy);
			callback.onViewPositionChanged(capturedView, top);
		}
	}

	/**
	 * The owner's hooks: which child may be dragged, the clamp on each proposed top, position
	 * reports and the release.
	 */
	public interface DragCallback {
		boolean tryCaptureView(View child);

		int clampViewPositionVertical(View child, int top);

		void onViewPositionChanged(View changedView, int top);

		void onViewReleased(View releasedChild);
	}
}
