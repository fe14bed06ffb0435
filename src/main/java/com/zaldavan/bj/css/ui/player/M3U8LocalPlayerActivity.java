/*
 * Plays an episode through an M3U8VideoView after checking the Vitamio libraries. loadEpisode
 * starts an M3U8DownloadTask for the episode's download URL, the view's listeners report back
 * through onPlaybackPrepared and onPlaybackCompleted, and errors close the screen with a toast.
 * Because useDefaultPlayer returns false, the base playVideo takes only its non-default branch.
 */
package com.zaldavan.bj.css.ui.player;

import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import io.vov.vitamio.LibsChecker;

public class M3U8LocalPlayerActivity extends CommPlayerActivity {

	String playlistPath = null;
	String keyPath = null;
	M3U8VideoView m3u8View = null;

	@Override
	protected final VideoUrl pickDefaultEpisode(Program videoSeries) {
		VideoUrl videoUrl = null;
		try {
			// First tag, or null if the list cannot be read; onCreate already closes the screen
			// when it is empty.
			videoUrl = videoSeries.getTags().get(0);
		} catch (Exception e) {
			LogUtils.logError();
		}
		return videoUrl;
	}

	@Override
	public final void onSeekRequested(int value, boolean fromUser) {

		// Only user drags seek; programmatic progress changes are ignored.
		if (fromUser) {
			player.jumpTo(value);
		}
	}

	@Override
	protected final void loadEpisode(VideoUrl episode) {

		player.setVisibility(View.VISIBLE);

		// Without a download URL the screen shows a toast and closes.
		if (null != episode && !StringUtils.isBlank(episode.getDownloadUrl())) {
			setOffline(true);
			M3U8DownloadTask m3u8Task = new M3U8DownloadTask(this,episode);
			m3u8Task.execute();
		} else {
			AppUtils.showToastRes(R.string.video_no_found);
			finish();
		}
	}

	@Override
	public final boolean onPlayerError(int what, int stype) {
		super.onPlayerError(what, stype);
		LogUtils.logDebug();
		AppUtils.showToastRes(this.getBaseContext(), R.string.play_fail_net);
		// Closing with over false stores the current position for a later resume; returning true
		// marks the error handled.
		this.closePlayer(false);
		return true;
	}

	final void onPlaybackPrepared() {
		onPrepared();
	}

	final void onPlaybackCompleted() {
		// Completion records "over" through stopAndExit.
		stopAndExit();
	}

	@Override
	public final boolean useDefaultPlayer() {
		return false;
	}

	@Override
	protected final boolean checkLibs() {
		return LibsChecker.checkVitamioLibs(this);
	}

	@Override
	protected final PlaybackControl createPlayer() {

		// Uses R.id.videoView, a different view from the FatFastVideoView the base class binds to
		// videoView.
		m3u8View = (M3U8VideoView) findViewById(R.id.videoView);
		m3u8View.setVideoQuality(16);
		m3u8View.setOnTimedTextListener(new M3U8LocalTimedTextListener(this));
		m3u8View.getMetaEncoding();
		LogUtils.logDebug();
		m3u8View.setOnInfoListener(new M3U8LocalInfoListener(this));	
		m3u8View.setOnCompletionListener(new M3U8LocalCompletionListener(this));
		m3u8View.setOnErrorListener(new M3U8LocalErrorListener(this));	
		m3u8View.setOnPreparedListener(new M3U8LocalPreparedListener(this));
		
		return m3u8View;
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The playlist and key files are deleted after the base cleanup.
		CommonUtils.deleteFile(playlistPath);
		CommonUtils.deleteFile(keyPath);
	}

}
