/*
 * Shows the waiter's photo urls by giving the thumbnail list a new adapter each time, replacing
 * any earlier one.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.adapter.PersonalImageAdapter;

import java.util.List;

/** The waiter's album, shown in the row of thumbnails. */
class PhotoListCallback extends ScreenCallback<BabysitterDetailActivity, List<String>> {

    PhotoListCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(List<String> photos) {
        activity.personalImageList.setAdapter(new PersonalImageAdapter(photos));
    }
}
