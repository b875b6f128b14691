/*
 * Builds one text tab per page of the attached pager in a single horizontal row. The whole row is
 * rebuilt when the adapter's data changes. The selected state stays in step with the pager both
 * ways: a tap sets the pager's page, and a page change marks the tab.
 */
package com.mm.babysitter.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.util.DimenUtil;

/** A row of tabs titled by a ViewPager's adapter: a tab tapped opens its page, the current one shows selected. */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    /**
     * The pager must already have its adapter, because the data observer is registered on it here.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                showTabs();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Builds the tabs once now, because the observer fires only on later data changes.
        showTabs();
    }

    private void showTabs() {
        // Every tab is discarded and recreated, so a count that shrinks from 5 to 3 leaves exactly
        // 3 tabs.
        tabs.removeAllViews();
        int padding = DimenUtil.dpToPx(12, getContext());
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // The loop index is copied into a final local because the click lambda needs an
            // effectively final value.
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab);
        }
        // The new tabs start unselected, so the pager's current page is applied again.
        select(pager.getCurrentItem());
    }

    private void select(int page) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Exactly one tab is selected when page is in range; a page out of range leaves every
            // tab unselected.
            tabs.getChildAt(i).setSelected(i == page);
        }
    }
}
