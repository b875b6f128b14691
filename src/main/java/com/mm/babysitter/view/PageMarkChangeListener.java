/*
 * Bridges a ViewPager's page events to a PageMark. A selection updates the mark's current page and
 * redraws it, and every event, including scrolls and state changes, goes on to the mark's optional
 * pageChangeListener.
 */
package com.mm.babysitter.view;

import android.support.v4.view.ViewPager;

/**
 * Marks the selected page and passes every page event on to the mark's own listener.
 */
class PageMarkChangeListener implements ViewPager.OnPageChangeListener {

	private final PageMark pageMark;

	PageMarkChangeListener(PageMark pageMark) {
		this.pageMark = pageMark;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// A null listener only means nobody outside wants the events; the mark still tracks the
		// selection.
		if (pageMark.pageChangeListener != null)
			pageMark.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// currentPage is set before invalidate so the redraw already shows the new page.
		pageMark.currentPage = position;
		pageMark.invalidate();
		if (pageMark.pageChangeListener != null)
			pageMark.pageChangeListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageMark.pageChangeListener != null)
			pageMark.pageChangeListener.onPageScrollStateChanged(state);
	}
}
