/*
 * Refreshes LocalVideoView's recorded video size when the MediaPlayer reports a change, reading it
 * from the player rather than from the callback arguments, and fixes the surface holder to that
 * size when both dimensions are nonzero.
 */
package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

final class LocalVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final LocalVideoView videoView;

    LocalVideoSizeListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        if (videoView.sizeHelper != null) {
            PlayerSizeCallback playersizecallback = videoView.sizeHelper;
        }
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
        }
    }
}
