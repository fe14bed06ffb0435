/*
 * When prepared, it sets normal speed, hides the progress view and starts activity.videoView.
 * During the activity's preparing phase it first calls playAfterPrepared and, if showTimer is set,
 * posts COUNTDOWN with delaySeconds boxed as the Integer PlayerHandler unboxes.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

final class CommPreparedListener implements MediaPlayer.OnPreparedListener {

	final CommPlayerActivity activity;
	final boolean showTimer;
	final int delaySeconds;

	CommPreparedListener(CommPlayerActivity activity, boolean showTimer, int delaySeconds) {
		this.activity = activity;
		this.showTimer = showTimer;
		this.delaySeconds = delaySeconds;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		if (activity.preparing) {
			if (showTimer) {
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(CommPlayerActivity.COUNTDOWN, delaySeconds));
			}
			activity.playAfterPrepared();
		}
		mp.setPlaybackSpeed(1.0f);
		activity.progressView.setVisibility(View.GONE);
		activity.videoView.start();
	}

}
