/*
 * Grid click handler that opens the paged picture viewer at the tapped index.
 */
package com.mm.babysitter.ui.sitter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.mm.babysitter.adapter.AuthPicAdapter;
import com.mm.babysitter.ui.PagePicActivity;

/** A certificate picture tapped: the viewer opens on it, among all the pictures of the grid. */
public class AuthPicClickListener implements AdapterView.OnItemClickListener {

    private final Activity activity;

    public AuthPicClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter must be an AuthPicAdapter or the cast throws; position is the start
        // page, so tapping the third picture opens index 2.
        PagePicActivity.startWithStrings(activity, position, ((AuthPicAdapter) parent.getAdapter()).getPictures());
    }
}
