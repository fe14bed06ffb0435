/*
 * Stand-in for the Vitamio player library's MediaPlayer: no decoder, only a playback clock. The
 * position runs by elapsed time while playing (times the playback speed) and stops at the
 * duration the stand-in VideoView read from the opened playlist (0 = unknown, no end). Holds
 * the listener interfaces the VideoView stand-in calls.
 */
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnTimedTextListener {
		void onTimedText(String text);

		void onTimedTextUpdate(byte[] pixels, int width, int height);
	}

	private final long duration;
	private long position;
	private long startedAt;
	private float speed = 1.0f;
	private boolean playing;

	public MediaPlayer(long duration) {
		this.duration = duration;
	}

	public void start() {
		if (!playing) {
			startedAt = SystemClock.uptimeMillis();
			playing = true;
		}
	}

	public void pause() {
		position = getCurrentPosition();
		playing = false;
	}

	public void seekTo(long msec) {
		position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
		startedAt = SystemClock.uptimeMillis();
	}

	public void setPlaybackSpeed(float speed) {
		seekTo(getCurrentPosition());
		this.speed = speed;
	}

	public long getCurrentPosition() {
		if (!playing) {
			return position;
		}
		long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
		return duration > 0 ? Math.min(now, duration) : now;
	}

	public long getDuration() {
		return duration;
	}

	public boolean isPlaying() {
		return playing;
	}
}
