/*
 * Logs every info event from the player and returns false, so the event is reported as not
 * handled.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

/**
 * OnInfoListener
 * 
 * 
 */
final class InfoListener implements MediaPlayer.OnInfoListener {

	final CommPlayerActivity activity;

	InfoListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		LogUtils.debug();
		return false;
	}

}
