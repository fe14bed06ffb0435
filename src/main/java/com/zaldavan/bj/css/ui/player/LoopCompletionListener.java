/*
 * Loops playback: when the media finishes, it seeks back to position 0 and starts again.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

/**
 * OnCompletionListener
 * 
 * 
 */
final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

	final CommPlayerActivity activity;

	LoopCompletionListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
		mp.start();
	}

}
