/*
 * Logs informational events from the Vitamio player of M3U8LocalPlayerActivity and returns false
 * for each one, so the app handles no info code.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class M3U8LocalInfoListener implements MediaPlayer.OnInfoListener {
    final M3U8LocalPlayerActivity activity;

    M3U8LocalInfoListener(M3U8LocalPlayerActivity m3u8localplayeractivity) {
        activity = m3u8localplayeractivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtils.logDebug();
        return false;
    }
}
