/*
 * After the Vitamio player has prepared the local M3U8 stream, logs the event and hands control to
 * M3U8LocalPlayerActivity.onPlaybackPrepared.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class M3U8LocalPreparedListener implements MediaPlayer.OnPreparedListener {
    final M3U8LocalPlayerActivity activity;

    M3U8LocalPreparedListener(M3U8LocalPlayerActivity m3u8localplayeractivity) {
        activity = m3u8localplayeractivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        LogUtils.logDebug();
        activity.onPlaybackPrepared();
    }
}
