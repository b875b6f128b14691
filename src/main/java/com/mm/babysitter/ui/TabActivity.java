/*
 * onCreate sets the layout first, then calls initData, so subclass data exists before createPage
 * is asked for each tab, left then right. Each page's title goes on its radio button, and the page
 * is kept under the button's id.
 */
package com.mm.babysitter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mm.babysitter.R;

/** A screen of two tabs (radio_left, radio_right): each tab's page, from createPage, shows its fragment when checked. */
public abstract class TabActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /** A tab's title and its fragment. */
    public static class TabPage {
        final String title;
        final Fragment fragment;

        public TabPage(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    private final SparseArray<TabPage> pages = new SparseArray<TabPage>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        initData();
        RadioGroup group = findView(R.id.radio_group);
        for (int id : new int[]{R.id.radio_left, R.id.radio_right}) {
            TabPage page = createPage(id);
            pages.put(id, page);
            ((RadioButton) findView(id)).setText(page.title);
        }
        // The listener is attached before check, so checking the left button runs onCheckedChanged
        // and shows its fragment at start.
        group.setOnCheckedChangeListener(this);
        group.check(R.id.radio_left);
    }

    protected abstract TabPage createPage(int id);

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Replace swaps the whole content area, and the same fragment objects are reused on each
        // switch. An id missing from pages would throw a NullPointerException at .fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_tab_content, pages.get(checkedId).fragment).commit();
    }
}
