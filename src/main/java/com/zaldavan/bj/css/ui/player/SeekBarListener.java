/*
 * Links seek bar events to the activity: touching cancels the automatic hiding of the controls,
 * releasing shows them again, and every progress change goes to onSeekRequested.
 */
package com.zaldavan.bj.css.ui.player;

import android.widget.SeekBar;

/**
 * OnSeekBarChangeListener
 * 
 * 
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final CommPlayerActivity activity;

	SeekBarListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Holds back the periodic UPDATE_PROGRESS tick for 2 seconds after each change, so it does
		// not overwrite the position being dragged.
		activity.uiHandler.removeMessages(CommPlayerActivity.UPDATE_PROGRESS);
		activity.uiHandler.sendEmptyMessageDelayed(CommPlayerActivity.UPDATE_PROGRESS, 2000);
		activity.onSeekRequested(progress, fromUser);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		activity.cancelHideControls();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		activity.showControls();
	}

}
