package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

/**
 * Timed-text events from the Vitamio player are only logged.
 */
final class M3U8LocalTimedTextListener implements MediaPlayer.OnTimedTextListener {
    final M3U8LocalPlayerActivity activity;

    M3U8LocalTimedTextListener(M3U8LocalPlayerActivity m3u8localplayeractivity) {
        activity = m3u8localplayeractivity;
    }

    @Override
    public final void onTimedText(String s) {
        LogUtils.logDebug();
    }

    @Override
    public final void onTimedTextUpdate(byte abyte0[], int i, int j) {
        LogUtils.logDebug();
    }
}
