/*
 * Reaches the viewer through the adapter's activity field. It reads nothing from the tapped view,
 * so one instance can serve every page.
 */
package com.mm.babysitter.ui;

import android.view.View;

/** A tap on a picture closes the viewer. */
class PageClickListener implements View.OnClickListener {

    private final PagePicActivity.PageAdapter<?> adapter;

    PageClickListener(PagePicActivity.PageAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.close();
    }
}
