/*
 * Switches playback to the tapped episode: it stops the current player, updates the title, loads
 * the episode and asks the activity to close the dialog. The position indexes
 * videoSeries.getTags(), so the picker must list that same series for taps to match rows.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener
 * 
 * 
 */
final class EpisodeClickListener implements AdapterView.OnItemClickListener {

	final CommPlayerActivity activity;

	EpisodeClickListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		activity.player.halt();
		activity.currentEpisode = activity.videoSeries.getTags().get(position);
		activity.setTitleText(activity.currentEpisode.getName());
		activity.loadEpisode(activity.currentEpisode);
		activity.closeDialog(1000);
	}
}
