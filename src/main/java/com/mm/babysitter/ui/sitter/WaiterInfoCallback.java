/*
 * One callback for the waiter info request, shared by two screens; the constructor used decides
 * which one it serves. For the detail screen, it shows the video banner only when the waiter has
 * videos. For the comment screen, it fills the portrait, name and level. A failure shows as a
 * toast on whichever screen is set.
 */
package com.mm.babysitter.ui.sitter;

import android.view.View;

import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.util.ImageLoader;

/** The waiter's info: the detail shows its video covers, the comment screen shows the waiter. */
class WaiterInfoCallback implements ApiCallback<WaiterVO> {

    private BabysitterDetailActivity detail;
    private AddCommentActivity comment;

    WaiterInfoCallback(BabysitterDetailActivity detail) {
        this.detail = detail;
    }

    WaiterInfoCallback(AddCommentActivity comment) {
        this.comment = comment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(WaiterVO waiter) {
        if (detail != null) {
            // With an empty video list, the layout's visibility is left as it was.
            if (!waiter.getVideos().isEmpty()) {
                detail.videoLayout.setVisibility(View.VISIBLE);
                detail.videoBanner.setPages(BabysitterDetailActivity.VideoCoverHolder::new, waiter.getVideos());
            }
        } else {
            ImageLoader.display(waiter.getHeader(), comment.headPortrait);
            comment.waiterName.setText(waiter.getName());
            comment.waiterLevel.setText(waiter.getLevel());
        }
    }

    @Override
    public void onFailure(String message) {
        (detail != null ? detail : comment).showToast(message);
    }
}
