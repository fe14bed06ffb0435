/*
 * Stand-in for the Vitamio player library's VideoView (a renderer, not rebuilt): a plain View
 * that shows no picture. It opens the playlist or file it is given (http/https through
 * HttpURLConnection, else a local path) on a background thread, takes the duration from the
 * #EXTINF:<seconds> lines of an m3u8, then on the main looper reports the end of loading
 * (MEDIA_INFO_BUFFERING_END) to the info listener and calls prepared; a path it cannot open,
 * or an empty or non-playlist file, goes to the error listener. While playing, a 500 ms tick
 * ends playback at the duration and calls completion.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoView extends View {

	private static final int TICK_MS = 500;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	private int openCount;
	private boolean startWhenPrepared;
	private long seekWhenPrepared;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnInfoListener onInfoListener;
	private MediaPlayer.OnTimedTextListener onTimedTextListener;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			MediaPlayer mp = player;
			if (mp == null) {
				return;
			}
			if (mp.isPlaying() && mp.getDuration() > 0 && mp.getCurrentPosition() >= mp.getDuration()) {
				mp.pause();
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
			handler.postDelayed(this, TICK_MS);
		}
	};

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setVideoPath(String path) {
		open(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		open(uri);
	}

	private void open(final Uri uri) {
		stopPlayback();
		final int count = openCount;
		new Thread() {
			@Override
			public void run() {
				long duration;
				try {
					duration = readDuration(uri);
				} catch (IOException e) {
					duration = -1;
				}
				final long result = duration;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (count == openCount) {
							opened(result);
						}
					}
				});
			}
		}.start();
	}

	private static long readDuration(Uri uri) throws IOException {
		String scheme = uri.getScheme();
		InputStream in;
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			in = conn.getInputStream();
		} else {
			in = new FileInputStream(uri.getPath());
		}
		long ms = 0;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line = reader.readLine();
			if (line == null || !line.trim().startsWith("#EXTM3U")) {
				throw new IOException("not a playlist");
			}
			while ((line = reader.readLine()) != null) {
				if (line.startsWith("#EXTINF:")) {
					int end = line.indexOf(',');
					String seconds = line.substring(8, end < 0 ? line.length() : end).trim();
					try {
						ms += (long) (Double.parseDouble(seconds) * 1000);
					} catch (NumberFormatException e) {
						// a malformed entry adds nothing
					}
				}
			}
		} finally {
			reader.close();
		}
		return ms;
	}

	private void opened(long duration) {
		if (duration < 0) {
			if (onErrorListener != null) {
				onErrorListener.onError(new MediaPlayer(0), android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN,
						android.media.MediaPlayer.MEDIA_ERROR_IO);
			}
			return;
		}
		player = new MediaPlayer(duration);
		if (onInfoListener != null) {
			onInfoListener.onInfo(player, android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		}
		if (onPreparedListener != null) {
			onPreparedListener.onPrepared(player);
		}
		if (player == null) {
			return;
		}
		if (seekWhenPrepared > 0) {
			player.seekTo(seekWhenPrepared);
		}
		if (startWhenPrepared) {
			player.start();
		}
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, TICK_MS);
	}

	public void start() {
		if (player != null) {
			player.start();
		} else {
			startWhenPrepared = true;
		}
	}

	public void pause() {
		startWhenPrepared = false;
		if (player != null) {
			player.pause();
		}
	}

	public void seekTo(long msec) {
		if (player != null) {
			player.seekTo(msec);
		} else {
			seekWhenPrepared = msec;
		}
	}

	public long getCurrentPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public long getDuration() {
		return player == null ? 0 : player.getDuration();
	}

	public boolean isPlaying() {
		return player != null && player.isPlaying();
	}

	public void stopPlayback() {
		openCount++;
		player = null;
		startWhenPrepared = false;
		seekWhenPrepared = 0;
		handler.removeCallbacks(tick);
	}

	/**
	 * Always 0 here, because nothing is decoded; Vitamio's VideoView returns the width of the
	 * video it plays.
	 */
	public int getVideoWidth() {
		return 0;
	}

	/**
	 * Always 0 here, unlike Vitamio, which returns the decoded video's height.
	 */
	public int getVideoHeight() {
		return 0;
	}

	/**
	 * Always null here; Vitamio's VideoView returns its player's metadata encoding.
	 */
	public String getMetaEncoding() {
		return null;
	}

	/**
	 * The quality is ignored here; Vitamio's VideoView passes it on to its player.
	 */
	public void setVideoQuality(int quality) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		onCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		onErrorListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		onInfoListener = l;
	}

	/**
	 * The listener is stored but never called here, so no subtitles arrive; Vitamio's VideoView
	 * hands its player's timed text to this listener.
	 */
	public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener l) {
		onTimedTextListener = l;
	}
}
