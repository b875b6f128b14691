/*
 * The new index is stored in currentPage before updatePageText runs, so the text is drawn from the
 * page just selected.
 */
package com.mm.babysitter.ui;

import android.support.v4.view.ViewPager;

/** Keeps the viewer's page text on the page shown. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final PagePicActivity activity;

    PageChangeListener(PagePicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.updatePageText();
    }
}
