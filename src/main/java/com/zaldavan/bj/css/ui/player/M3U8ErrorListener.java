/*
 * Forwards player errors to M3U8PlayerActivity.onPlayerError, whose true result marks each error
 * handled.
 */
package com.zaldavan.bj.css.ui.player;

import io.vov.vitamio.MediaPlayer;

final class M3U8ErrorListener implements MediaPlayer.OnErrorListener {
	final M3U8PlayerActivity activity;

	M3U8ErrorListener(M3U8PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		return activity.onPlayerError(what, extra);
	}

}
