/*
 * Joins uploaded photo urls with commas and, once names.size() uploads have succeeded, submits the
 * comment with that list.
 */
package com.mm.babysitter.ui.sitter;

import com.mm.babysitter.api.UploadCallback;

import java.util.List;

/** Each photo's url joins the comma list; when all are in, the comment is sent with them. */
class ImageUploadCallback implements UploadCallback {

    private final AddCommentActivity activity;
    private final StringBuilder urls;
    private final List<String> names;
    private int uploaded;

    ImageUploadCallback(AddCommentActivity activity, StringBuilder urls, List<String> names) {
        this.activity = activity;
        this.urls = urls;
        this.names = names;
    }

    @Override
    public void onSuccess(String url) {
        // No comma before the first url: "a" then "b" gives "a,b"; urls follow the order uploads
        // answer, not the order of names.
        urls.append(urls.length() == 0 ? "" : ",").append(url);
        if (++uploaded == names.size()) {
            activity.submitComment(urls.toString());
        }
    }

    @Override
    public void onFailure(String message) {
        // Leaves the count unchanged, so submitComment still needs names.size() successes.
        activity.progressDialog.dismiss();
        activity.showToast(message);
    }
}
