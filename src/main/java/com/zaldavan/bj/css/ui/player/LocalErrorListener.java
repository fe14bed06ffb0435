package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

/**
 * Logs the error and consults stateListener when one is set.
 */
final class LocalErrorListener implements MediaPlayer.OnErrorListener {


    final LocalVideoView videoView;

    LocalErrorListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j) {
        String s = (new StringBuilder()).append("Error: ").append(i).append(",").append(
                j).toString();
        LogUtils.logError();
        boolean flag;
        // stateListener is consulted only when set; its answer does not change the return value.
        if (videoView.stateListener != null) {
            ErrorHandler errorhandler = videoView.stateListener;
            MediaPlayer mediaplayer1 = videoView.mediaPlayer;
            String s1 = videoView.videoPath;
            flag = errorhandler.isErrorHandled();
        }
        // Always true, so the platform treats the error as handled and does not call the
        // completion listener.
        return true;
    }
}
