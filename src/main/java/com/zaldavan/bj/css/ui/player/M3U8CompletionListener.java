/*
 * Ends the M3U8 player screen when playback completes by calling the activity's stopAndExit.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

/**
 * CompletionListener
 * 
 * 
 */
final class M3U8CompletionListener implements MediaPlayer.OnCompletionListener {
	final M3U8PlayerActivity activity;

	M3U8CompletionListener(M3U8PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {

		activity.stopAndExit();

	}

}
