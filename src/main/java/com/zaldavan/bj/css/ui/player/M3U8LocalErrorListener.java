/*
 * Delegates Vitamio playback errors to M3U8LocalPlayerActivity.onPlayerError, whose boolean result
 * goes back to the player as whether the error was handled.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

final class M3U8LocalErrorListener implements MediaPlayer.OnErrorListener {
    final M3U8LocalPlayerActivity activity;

    M3U8LocalErrorListener(M3U8LocalPlayerActivity m3u8localplayeractivity) {
        activity = m3u8localplayeractivity;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return activity.onPlayerError(what, extra);
    }
}
