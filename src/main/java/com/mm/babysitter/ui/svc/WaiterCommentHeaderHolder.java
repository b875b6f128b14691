/*
 * Fills the header once, when it is built. It reads the waiter id from the hosting screen's intent
 * and asks CommentApi for that waiter. When the answer comes, it writes the picture, name and
 * level into the header view. The comment summary part comes from the CommentHeaderHolder base.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.babysitter.R;
import com.mm.babysitter.api.ApiCallback;
import com.mm.babysitter.api.CommentApi;
import com.mm.babysitter.model.WaiterVO;
import com.mm.babysitter.ui.sitter.CommentHeaderHolder;
import com.mm.babysitter.util.ImageLoader;

/** The waiter comment list's header: the waiter (asked by the screen's waiterId) above the comment summary. */
class WaiterCommentHeaderHolder extends CommentHeaderHolder {

    WaiterCommentHeaderHolder(View view) {
        super(view);
        // The view's context must be the Activity itself, or the cast fails; a missing extra gives
        // a null id, which is passed on unchanged.
        String waiterId = ((Activity) view.getContext()).getIntent().getStringExtra("waiterId");
        new CommentApi().getWaiterDetail(waiterId, new ApiCallback<WaiterVO>() {
            @Override
            public void onSuccess(WaiterVO waiter) {
                ImageLoader.display(waiter.getHeader(), view.findViewById(R.id.img_waiter_header));
                ((TextView) view.findViewById(R.id.txt_waiter_name)).setText(waiter.getName());
                ((TextView) view.findViewById(R.id.txt_waiter_level)).setText(waiter.getLevel());
            }

            // A failed request leaves the three waiter fields as the layout drew them.
            @Override
            public void onFailure(String message) {
            }
        });
    }
}
