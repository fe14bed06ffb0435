/*
 * Streaming player screen built on CommPlayerActivity that plays an episode's play URL in an
 * M3U8VideoView. createPlayer wires the view's listeners back into this activity, and
 * pickDefaultEpisode chooses the starting episode from the network type. loadEpisode hands the URL
 * to the view. Downloads are cancelled before the screen is created and pending ones are restarted
 * when it is destroyed.
 */
package com.zaldavan.bj.css.ui.player;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.rl01.lib.base.network.AppState;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import io.vov.vitamio.LibsChecker;

public class M3U8PlayerActivity extends CommPlayerActivity {

	private M3U8VideoView m3u8View = null;

	@Override
	public void onCreate(Bundle icicle) {
		DownloadServiceHelper.cancelAllDownloads();
		super.onCreate(icicle);
	}

	@Override
	protected void onDestroy() {
		DownloadServiceHelper.startPendingDownloads();
		super.onDestroy();
	}

	/**
	 * Returns the first tag whose type equals number, else the last tag. An empty tag list makes
	 * size() - 1 equal -1, and get throws.
	 */
	private static VideoUrl findEpisodeByNumber(Program p, int number) {
		VideoUrl dft = null;

		for (VideoUrl v : p.getTags()) {
			if (number == v.getType()) {
				dft = v;
				break;
			}
		}

		// fall back to the last entry
		if (dft == null) {
			dft = p.getTags().get(p.getTags().size() - 1);
		}
		return dft;
	}

	@Override
	protected final VideoUrl pickDefaultEpisode(Program videoSeries) {
		VideoUrl dft = null;
		String id = AppState.getNetworkType();
		// Network type "3" asks for entry type 2; "2" and any other value ask for type 1.
		if ("2".equals(id)) {
			dft = findEpisodeByNumber(videoSeries, 1);
		} else if ("3".equals(id)) {
			dft = findEpisodeByNumber(videoSeries, 2);
		} else {
			dft = findEpisodeByNumber(videoSeries, 1);
		}
		return dft;
	}

	@Override
	protected final boolean checkLibs() {
		return LibsChecker.checkVitamioLibs(this);
	}

	@Override
	public final void onSeekRequested(int pos, boolean fromUser) {
		// Only user drags seek; code-driven seek bar updates arrive with fromUser false and are
		// ignored.
		if (fromUser) {
			player.jumpTo(pos);
		}
	}

	@Override
	protected final void loadEpisode(final VideoUrl episode) {
		player.setVisibility(View.VISIBLE);
		// A null episode or blank URL only shows a toast; the view keeps whatever it had.
		if (null == episode || StringUtils.isBlank(episode.getPlayUrl())) {
			AppUtils.showToastRes(getBaseContext(), R.string.player_noaddr);
		} else {
			setOffline(false);
			m3u8View.setVideoURI(Uri.parse(episode.getPlayUrl()));
		}
	}

	@Override
	public final boolean onPlayerError(int what, int extra) {
		// Shows an error toast and closes the player, returning true so the error counts as
		// handled.
		super.onPlayerError(what, extra);
		LogUtils.debug();
		AppUtils.showToastRes(getBaseContext(), R.string.player_error);
		closePlayer(false);
		return true;
	}

	@Override
	protected final PlaybackControl createPlayer() {
		// The view must exist in the layout under m3u8VideoView; each listener calls back into
		// this activity.
		m3u8View = (M3U8VideoView) findViewById(R.id.m3u8VideoView);
		m3u8View.setOnTimedTextListener(new M3U8PlayerTimedTextListener(this));
		m3u8View.getMetaEncoding();
		LogUtils.debug();
		m3u8View.setOnInfoListener(new M3U8PlayerInfoListener(this));
		m3u8View.setOnCompletionListener(new M3U8CompletionListener(this));
		// OnErrorListener
		m3u8View.setOnErrorListener(new M3U8ErrorListener(this));
		// OnPreparedListener
		m3u8View.setOnPreparedListener(new M3U8PreparedListener(this));

		return m3u8View;
	}

}
