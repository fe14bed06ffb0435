/*
 * Handles the end of MediaPlayer preparation. It notifies LocalVideoView and any external prepared
 * listener, records the video size, and then runs any pending seek and start. When the video has a
 * size, the surface holder is fixed to that size. The pending actions run here only if the surface
 * already has that size; otherwise LocalSurfaceCallback.surfaceChanged runs them once the surface
 * matches.
 */
package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

final class LocalPreparedListener implements MediaPlayer.OnPreparedListener {
    final LocalVideoView videoView;

    LocalPreparedListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaplayer) {
        LocalVideoView.onPreparedStart(videoView);
        if (videoView.preparedListener != null) {
            videoView.preparedListener.onPrepared(videoView.mediaPlayer);
        }
        videoView.videoWidth = mediaplayer.getVideoWidth();
        videoView.videoHeight = mediaplayer.getVideoHeight();
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
        label0:
            {
                videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
                // Surface and video sizes differ, e.g. a 1280x720 surface for a 640x360 video:
                // stop here and leave the seek and start to surfaceChanged.
                if (videoView.lastWidth != videoView.videoWidth || videoView.lastHeight != videoView.videoHeight) {
                    break label0;
                }
                if (videoView.pendingSeekMs != 0) {
                    videoView.mediaPlayer.seekTo(videoView.pendingSeekMs);
                    LocalVideoView.onSeekDone(videoView);
                }
                if (videoView.pendingPlay) {
                    videoView.mediaPlayer.start();
                    LocalVideoView.onStartDone(videoView);
                }
            }
        } else {
            // A zero width or height gives no surface size to wait for, so pending actions run at
            // once.
            if (videoView.pendingSeekMs != 0) {
                videoView.mediaPlayer.seekTo(videoView.pendingSeekMs);
                LocalVideoView.onSeekDone(videoView);
            }
            if (videoView.pendingPlay) {
                videoView.mediaPlayer.start();
                LocalVideoView.onStartDone(videoView);
                return;
            }
        }
    }
}
