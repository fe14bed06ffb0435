/*
 * Runs the player's timed UI work, dispatching on four message codes. UPDATE_PROGRESS reposts
 * itself each second once prepared, copying the position into the seek bar and duration text while
 * playing, and polls every 100 ms before that. FADE_CONTROLS hides the controls and LOAD_EPISODE
 * loads the current episode. COUNTDOWN carries the remaining seconds as an Integer.
 */
package com.zaldavan.bj.css.ui.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldavan.bj.css.util.CommonUtils;

/**
 * @desc 播放器UI处理器
 */
final class PlayerHandler extends Handler {

	final CommPlayerActivity activity;

	PlayerHandler(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == CommPlayerActivity.UPDATE_PROGRESS) {
			if (activity.prepared) {
				if (activity.player.playing()) {
					// 更新ui 显示
					activity.playPosition = (int) activity.player.getPosition();
					activity.seekBar.setProgress(activity.playPosition);
					CommPlayerActivity.onProgressTick();
					CommonUtils.formatDuration(activity.playPosition, activity.durationView);
				}
				sendEmptyMessageDelayed(CommPlayerActivity.UPDATE_PROGRESS, 1000);
			} else {
				CommPlayerActivity.doNothing(activity.pendingSeek);
				// Until the player is prepared, each 100 ms poll adds maxProgress to pendingSeek.
				activity.pendingSeek += activity.maxProgress;
				sendEmptyMessageDelayed(CommPlayerActivity.UPDATE_PROGRESS, 100);
			}
		} else if (msg.what == CommPlayerActivity.FADE_CONTROLS) {
			activity.hideControls();
		} else if (msg.what == CommPlayerActivity.LOAD_EPISODE) {
			activity.loadEpisode(activity.currentEpisode);
		} else if (msg.what == CommPlayerActivity.COUNTDOWN) {
			// countdown before switching back to the main video
			Integer data = (Integer) msg.obj;
			// At zero or below, the secondary view is stopped and hidden, the main player and
			// progress indicator are shown and LOAD_EPISODE is queued; the return skips the
			// repost. Starting from 3, the text shows 3, 2, 1 and the switch comes about three
			// seconds later.
			if (data <= 0) {
				if (activity.videoView.isPlaying()) {
					activity.videoView.stopPlayback();
				}
				activity.savedPosition = 0;
				removeMessages(CommPlayerActivity.COUNTDOWN);
				activity.videoView.setVisibility(View.GONE);
				activity.timerLayout.setVisibility(View.GONE);
				activity.player.setVisibility(View.VISIBLE);
				activity.progressView.setVisibility(View.VISIBLE);
				sendEmptyMessage(CommPlayerActivity.LOAD_EPISODE);
				return;
			}
			activity.bufferText.setText(new StringBuilder().append(data).toString());
			if (activity.videoView.isPlaying()) {
				activity.savedPosition = activity.videoView.getCurrentPosition();
			}
			sendMessageDelayed(obtainMessage(CommPlayerActivity.COUNTDOWN, data - 1), 1000);
		}
	}

}
