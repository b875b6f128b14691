/*
 * Runs on every page change and sets the visibility both ways.
 */
package com.mm.babysitter.ui.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mm.babysitter.adapter.GuidePagerAdapter;
import com.mm.babysitter.view.PageMark;

/** Hides the page marks on the last guide page, where the enter button stands. */
class GuidePageListener extends ViewPager.SimpleOnPageChangeListener {

    private final GuideActivity activity;
    private final PageMark pageMark;

    GuidePageListener(GuideActivity activity, PageMark pageMark) {
        this.activity = activity;
        this.pageMark = pageMark;
    }

    @Override
    public void onPageSelected(int position) {
        // With three pages, position 2 is last and hides the marks; going back to 1 shows them
        // again. INVISIBLE keeps their space, so the layout does not shift.
        boolean last = position == GuidePagerAdapter.PAGES.length - 1;
        pageMark.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }
}
