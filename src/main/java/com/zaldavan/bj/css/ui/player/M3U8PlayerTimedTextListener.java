/*
 * Receives text and bitmap subtitle events from the Vitamio player of M3U8PlayerActivity and logs
 * each one without displaying anything.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class M3U8PlayerTimedTextListener implements MediaPlayer.OnTimedTextListener {
    final M3U8PlayerActivity activity;

    M3U8PlayerTimedTextListener(M3U8PlayerActivity m3u8playeractivity) {
        activity = m3u8playeractivity;
    }

    @Override
    public final void onTimedText(String text) {
        LogUtils.logDebug();
    }

    @Override
    public final void onTimedTextUpdate(byte[] pixels, int width, int height) {
        LogUtils.logDebug();
    }
}
