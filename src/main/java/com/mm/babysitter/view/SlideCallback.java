/*
 * Drag callback for a SlideDownView. Only its list can be dragged, and only between minTop and
 * maxTop. Each move is reported to the view's topChangedListener, and on release the list is
 * recorded at the nearest stop and animated there.
 */
package com.mm.babysitter.view;

import android.view.View;

/**
 * Lets the list of a SlideDownView be dragged between minTop and maxTop, and on release slides it
 * to the nearest of the three positions.
 */
class SlideCallback implements DragScroller.DragCallback {

	private final SlideDownView slideView;

	SlideCallback(SlideDownView slideView) {
		this.slideView = slideView;
	}

	@Override
	public boolean tryCaptureView(View child) {
		// Any other child is refused, so only the list moves.
		return child == slideView.listView;
	}

	@Override
	public int clampViewPositionVertical(View child, int top) {
		// With minTop 0 and maxTop 600, a drag to -40 stays at 0 and a drag to 700 stays at 600.
		return Math.max(slideView.minTop, Math.min(top, slideView.maxTop));
	}

	@Override
	public void onViewPositionChanged(View changedView, int top) {
		if (slideView.topChangedListener != null)
			slideView.topChangedListener.onTopChanged(changedView, top);
	}

	@Override
	public void onViewReleased(View releasedChild) {
		// In the order of SlidePosition: MIN, MID, MAX.
		int[] tops = { slideView.minTop, slideView.midTop, slideView.maxTop };
		int top = releasedChild.getTop();
		int nearest = 0;
		// Strict less-than keeps the earlier stop on a tie. With stops 0, 300 and 600 and a
		// release at 420, the distances are 420, 120 and 180, so MID wins.
		for (int i = 1; i < tops.length; i++)
			if (Math.abs(top - tops[i]) < Math.abs(top - tops[nearest]))
				nearest = i;
		slideView.currentPosition = SlideDownView.SlidePosition.values()[nearest];
		// The target is set equal to the stop just chosen, so both fields agree once the release
		// settles.
		slideView.targetPosition = slideView.currentPosition;
		slideView.dragScroller.smoothSlideViewTo(releasedChild, 0, tops[nearest]);
		slideView.invalidate();
	}
}
