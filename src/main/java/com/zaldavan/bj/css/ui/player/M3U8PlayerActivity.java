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

	private M3U8VideoView videoView2 = null;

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

	private static VideoUrl findEpisodeByNumber(Program p, int i) {
		VideoUrl dft = null;

		for (VideoUrl v : p.getTags()) {
			if (i == v.getType()) {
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
		if (fromUser) {
			player.jumpTo(pos);
		}
	}

	@Override
	protected final void loadEpisode(final VideoUrl episode) {
		player.setVisibility(View.VISIBLE);
		if (null == episode || StringUtils.isBlank(episode.getPlayUrl())) {
			AppUtils.showToastRes(getBaseContext(), R.string.player_noaddr);
		} else {
			setOffline(false);
			videoView2.setVideoURI(Uri.parse(episode.getPlayUrl()));
		}
	}

	@Override
	public final boolean onPlayerError(int arg1, int arg2) {
		super.onPlayerError(arg1, arg2);
		String message = "onCompletion -- " + arg1 + "---" + arg2;
		LogUtils.debug();
		AppUtils.showToastRes(getBaseContext(), R.string.player_error);
		closePlayer(false);
		return true;
	}

	@Override
	protected final PlaybackControl createPlayer() {
		videoView2 = (M3U8VideoView) findViewById(R.id.m3u8VideoView);
		videoView2.setOnTimedTextListener(new M3U8PlayerTimedTextListener(this));
		videoView2.getMetaEncoding();
		LogUtils.debug();
		videoView2.setOnInfoListener(new M3U8PlayerInfoListener(this));
		videoView2.setOnCompletionListener(new M3U8CompletionListener(this));
		// OnErrorListener
		videoView2.setOnErrorListener(new M3U8ErrorListener(this));
		// OnPreparedListener
		videoView2.setOnPreparedListener(new M3U8PreparedListener(this));

		return videoView2;
	}

}
