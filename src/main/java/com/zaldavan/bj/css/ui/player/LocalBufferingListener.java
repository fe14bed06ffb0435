/*
 * Stores the MediaPlayer's latest buffering percentage in the owning LocalVideoView's
 * bufferPercent field and logs each update.
 */
package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class LocalBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final LocalVideoView videoView;

    LocalBufferingListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
        videoView.bufferPercent = percent;
        LogUtils.logBuffering();
    }
}
