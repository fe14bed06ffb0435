/*
 * Forwards the Vitamio player's end-of-playback event to
 * M3U8LocalPlayerActivity.onPlaybackCompleted, which handles what follows a finished local video.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

final class M3U8LocalCompletionListener implements MediaPlayer.OnCompletionListener {
    final M3U8LocalPlayerActivity activity;

    M3U8LocalCompletionListener(M3U8LocalPlayerActivity m3u8localplayeractivity) {
        activity = m3u8localplayeractivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        activity.onPlaybackCompleted();
    }
}
