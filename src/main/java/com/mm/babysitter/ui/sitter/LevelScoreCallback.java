/*
 * Passes the loaded level scores to the detail screen's applyScores.
 */
package com.mm.babysitter.ui.sitter;

/** The waiter's level scores for the radar. */
class LevelScoreCallback extends ScreenCallback<BabysitterDetailActivity, int[]> {

    LevelScoreCallback(BabysitterDetailActivity activity) {
        super(activity);
    }

    @Override
    public void onSuccess(int[] scores) {
        activity.applyScores(scores);
    }
}
