package com.zaldavan.bj.css.ui.player;

import android.view.SurfaceHolder;

/**
 * Ties the player's lifecycle to the view's drawing surface.
 */
final class LocalSurfaceCallback implements SurfaceHolder.Callback {
    final LocalVideoView videoView;

    LocalSurfaceCallback(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
        // The last surface size is kept so LocalPreparedListener can tell whether the surface
        // already matches the video.
        videoView.lastWidth = j;
        videoView.lastHeight = k;
        // Starts only when prepared and the surface matches the video size. This completes the
        // start that LocalPreparedListener deferred.
        if (videoView.mediaPlayer != null && videoView.prepared && videoView.videoWidth == j && videoView.videoHeight == k) {
            if (videoView.pendingSeekMs != 0) {
                videoView.mediaPlayer.seekTo(videoView.pendingSeekMs);
                com.zaldavan.bj.css.ui.player.LocalVideoView.onSeekDone(videoView);
            }
            if (videoView.pendingPlay) {
                videoView.mediaPlayer.start();
                com.zaldavan.bj.css.ui.player.LocalVideoView.onStartDone(videoView);
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        // The holder is stored before onSurfaceReady so that method can use it.
        videoView.surfaceHolder = surfaceholder;
        com.zaldavan.bj.css.ui.player.LocalVideoView.onSurfaceReady(videoView);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        videoView.surfaceHolder = null;
        if (videoView.mediaPlayer != null) {
            // A released player cannot be reused; a new one is needed once a surface exists again.
            videoView.mediaPlayer.reset();
            videoView.mediaPlayer.release();
            com.zaldavan.bj.css.ui.player.LocalVideoView.onSurfaceGone(videoView);
        }
    }
}
