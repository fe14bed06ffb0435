/*
 * Adapts the Vitamio VideoView to PlaybackControl by delegating each call to the matching
 * superclass method, and records the last path or URI it was given.
 */
package com.zaldavan.bj.css.ui.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import io.vov.vitamio.widget.VideoView;

/**
 * 自定义 通讯播放View
 * 
 * 
 */
public class M3U8VideoView extends VideoView implements PlaybackControl {

	/**
	 * Updated by both setVideoPath and setVideoURI, so it holds the last source as a string.
	 */
	private String videoPath;

	public M3U8VideoView(Context context) {
		super(context);
	}

	public M3U8VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public M3U8VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final void play() {
		super.start();
	}

	@Override
	public final void playFrom(long offset) {
		// Offsets up to 1000 only start playback; larger ones start and then seek. An offset of
		// 5000 resumes at 5000, while 800 just starts.
		if (offset > 1000) {
			super.start();
			super.seekTo(offset);
		} else {
			super.start();
		}
	}

	@Override
	public final void pausePlayback() {
		super.pause();
	}

	@Override
	public final void jumpTo(long offset) {
		super.seekTo(offset);
	}

	@Override
	public final long getPosition() {
		return super.getCurrentPosition();
	}

	@Override
	public final long getLength() {
		return super.getDuration();
	}

	@Override
	public final boolean playing() {
		return super.isPlaying();
	}

	@Override
	public final void halt() {
		super.stopPlayback();
	}

	@Override
	public void setVideoPath(String path) {
		videoPath = path;
		super.setVideoPath(path);
	}

	@Override
	public void setVideoURI(Uri uri) {
		videoPath = uri.toString();
		super.setVideoURI(uri);
	}

}
