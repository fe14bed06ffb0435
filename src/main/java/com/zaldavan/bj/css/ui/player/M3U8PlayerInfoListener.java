/*
 * Logs informational events from the Vitamio player of M3U8PlayerActivity and returns false, so no
 * info code is treated as handled.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class M3U8PlayerInfoListener implements MediaPlayer.OnInfoListener {
    final M3U8PlayerActivity activity;

    M3U8PlayerInfoListener(M3U8PlayerActivity m3u8playeractivity) {
        activity = m3u8playeractivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        LogUtils.logDebug();
        return false;
    }
}
