/*
 * Handles a playback error by abandoning that view: it resets the saved position, drops any
 * pending COUNTDOWN message, hides videoView and posts LOAD_EPISODE so the handler loads the
 * current episode instead.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

import com.rl01.lib.base.support.LogUtils;

/**
 * CommonErrorListener
 * 
 * 
 */
final class CommErrorListener implements MediaPlayer.OnErrorListener {

	final CommPlayerActivity activity;

	CommErrorListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.debug();
		activity.savedPosition = 0;
		activity.uiHandler.removeMessages(CommPlayerActivity.COUNTDOWN);
		activity.videoView.setVisibility(View.GONE);
		activity.uiHandler.sendEmptyMessage(CommPlayerActivity.LOAD_EPISODE);
		return true;
	}

}
