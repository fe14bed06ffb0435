/*
 * Handles MediaPlayer errors for LocalVideoView by logging them and notifying its stateListener
 * when one is set.
 */
package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class LocalErrorListener implements MediaPlayer.OnErrorListener {


    final LocalVideoView videoView;

    LocalErrorListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.logError();
        if (videoView.stateListener != null) {
            videoView.stateListener.isErrorHandled();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
