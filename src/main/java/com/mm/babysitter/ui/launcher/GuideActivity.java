/*
 * Shows onboarding pages in a ViewPager filled by GuidePagerAdapter. A PageMark indicator follows
 * the pager, and page changes go through it to a GuidePageListener, which also gets the indicator.
 */
package com.mm.babysitter.ui.launcher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.mm.babysitter.R;
import com.mm.babysitter.adapter.GuidePagerAdapter;
import com.mm.babysitter.view.PageMark;

public class GuideActivity extends AppCompatActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        viewPager = findViewById(R.id.page_guide);
        viewPager.setAdapter(new GuidePagerAdapter(this));

        PageMark pageMark = findViewById(R.id.page_mark);
        // The indicator is bound to the pager before its page-change listener is set.
        pageMark.setViewPager(viewPager);
        pageMark.setOnPageChangeListener(new GuidePageListener(this, pageMark));
    }
}
