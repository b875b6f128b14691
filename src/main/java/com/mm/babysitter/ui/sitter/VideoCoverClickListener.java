/*
 * Ties one video to a cover in the detail banner. A tap opens VideoActivity with that video's
 * title and URL, started from the tapped view's context.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

import com.mm.babysitter.model.VideoVO;
import com.mm.babysitter.ui.video.VideoActivity;

/** A video cover tapped: the video plays. */
class VideoCoverClickListener implements View.OnClickListener {

    private final VideoVO video;

    VideoCoverClickListener(BabysitterDetailActivity.VideoCoverHolder holder, VideoVO video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        VideoActivity.start(v.getContext(), video.getTitle(), video.getUrl());
    }
}
