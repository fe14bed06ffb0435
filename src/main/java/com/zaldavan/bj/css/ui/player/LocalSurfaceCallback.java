/*
 * Tracks the lifetime and size of the LocalVideoView drawing surface. surfaceChanged records the
 * surface size and runs any pending seek and start once the player is prepared and the surface
 * matches the video size. surfaceCreated stores the holder and notifies the view. surfaceDestroyed
 * drops the holder and tears down the player.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.SurfaceHolder;

final class LocalSurfaceCallback implements SurfaceHolder.Callback {
    final LocalVideoView videoView;

    LocalSurfaceCallback(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        videoView.lastWidth = width;
        videoView.lastHeight = height;
        if (videoView.mediaPlayer != null && videoView.prepared && videoView.videoWidth == width && videoView.videoHeight == height) {
            if (videoView.pendingSeekMs != 0) {
                videoView.mediaPlayer.seekTo(videoView.pendingSeekMs);
                LocalVideoView.onSeekDone(videoView);
            }
            if (videoView.pendingPlay) {
                videoView.mediaPlayer.start();
                LocalVideoView.onStartDone(videoView);
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        videoView.surfaceHolder = holder;
        LocalVideoView.onSurfaceReady(videoView);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        videoView.surfaceHolder = null;
        if (videoView.mediaPlayer != null) {
            videoView.mediaPlayer.reset();
            // The player is reset and then released, so this MediaPlayer instance cannot be used
            // for playback again.
            videoView.mediaPlayer.release();
            LocalVideoView.onSurfaceGone(videoView);
        }
    }
}
