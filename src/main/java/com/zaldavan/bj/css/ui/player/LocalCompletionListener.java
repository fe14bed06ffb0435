/*
 * Relays the MediaPlayer end-of-playback event to the completion listener registered on
 * LocalVideoView, passing the view's own mediaPlayer; nothing happens when none is registered.
 */
package com.zaldavan.bj.css.ui.player;

import android.media.MediaPlayer;

final class LocalCompletionListener implements MediaPlayer.OnCompletionListener {
    final LocalVideoView videoView;

    LocalCompletionListener(LocalVideoView videoview) {
        videoView = videoview;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaplayer) {
        if (videoView.completionListener != null) {
            videoView.completionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
