/*
 * MediaPlayer calls onCompletion when playback ends; seeking to 0 then lets the next start play
 * the beep from its beginning.
 */
package com.mm.babysitter.ui.common;

import android.media.MediaPlayer;

/** Winds the scanner's beep back to its start, ready for the next scan. */
class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    BeepCompletionListener(ScanCodeActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}
