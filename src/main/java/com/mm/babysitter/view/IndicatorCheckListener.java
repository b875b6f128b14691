/*
 * Redraws the indicator layout whenever the checked child changes, then passes the new position to
 * the layout's own check listener if one is set.
 */
package com.mm.babysitter.view;

import com.mm.babysitter.common.CheckHelper;

/**
 * Moves the indicator to the newly checked child and passes the change on to the layout's
 * listener.
 */
class IndicatorCheckListener implements CheckHelper.OnCheckChangeListener {

	private final IndicatorLinearLayout layout;

	IndicatorCheckListener(IndicatorLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onCheckChanged(int position) {
		// Invalidating first schedules the redraw that moves the indicator, and it happens whether
		// or not an outside listener exists.
		layout.invalidate();
		if (layout.checkListener != null)
			layout.checkListener.onCheckChanged(position);
	}
}
