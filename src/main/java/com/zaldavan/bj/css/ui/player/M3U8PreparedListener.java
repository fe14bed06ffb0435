/*
 * When the stream is prepared, it logs, resets playback speed to 1.0 and notifies the activity
 * through onPrepared.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

final class M3U8PreparedListener implements MediaPlayer.OnPreparedListener {

	final M3U8PlayerActivity activity;

	M3U8PreparedListener(M3U8PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		LogUtils.debug();
		notifyPrepared(mp);
	}

	private void notifyPrepared(MediaPlayer mp) {
		mp.setPlaybackSpeed(1.0f);
		activity.onPrepared();
	}

}
