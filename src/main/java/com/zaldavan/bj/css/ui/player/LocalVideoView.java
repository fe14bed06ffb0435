/*
 * SurfaceView that plays a local file or network stream through Android's MediaPlayer behind the
 * PlaybackControl interface. Once both a path and a surface holder exist, openVideo builds a fresh
 * MediaPlayer; until prepared is set, play, playFrom and jumpTo store their request in pendingPlay
 * and pendingSeekMs instead of calling the player. Static hooks taking the view let other classes
 * in the package change this state: onSurfaceReady opens the video, onPreparedStart marks it
 * ready, and onSeekDone and onStartDone clear the pending requests.
 */
package com.zaldavan.bj.css.ui.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.rl01.lib.base.support.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LocalVideoView extends SurfaceView implements PlaybackControl {

	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;

	/**
	 * VideoSizeChanged
	 */
	MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new LocalVideoSizeListener(this);
	MediaPlayer.OnPreparedListener preparedHandler = new LocalPreparedListener(this);
	MediaPlayer.OnCompletionListener completionHandler = new LocalCompletionListener(this);
	MediaPlayer.OnErrorListener errorHandler = new LocalErrorListener(this);
	MediaPlayer.OnBufferingUpdateListener bufferingHandler = new LocalBufferingListener(this);

	SurfaceHolder.Callback surfaceCallback = new LocalSurfaceCallback(this);

	int lastWidth;
	int lastHeight;

	/**
	 * Deferred requests recorded while not prepared; 0 and false mean nothing is pending.
	 */
	int pendingSeekMs;
	boolean pendingPlay;

	/**
	 * Cached length in ms, -1 while unknown.
	 */
	int duration;
	int bufferPercent;// 缓冲百分比
	boolean prepared;
	Context context;
	int videoWidth;
	int videoHeight;

	String videoPath;

	PlayerSizeCallback sizeHelper;
	MediaPlayer.OnPreparedListener preparedListener;//
	MediaPlayer.OnCompletionListener completionListener;
	ErrorHandler stateListener;//error

	/**
	 * 调整surfaceView
	 */
	public LocalVideoView(Context context) {
		super(context);
		this.context = context;
		initSurface();
	}

	public LocalVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initSurface();
	}

	public LocalVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initSurface();
	}

	/**
	 * Registers surfaceCallback with the holder; focus in touch mode lets onKeyDown receive keys.
	 */
	private void initSurface() {

		videoWidth = 0;
		videoHeight = 0;
		SurfaceHolder holder = getHolder();
		holder.addCallback(surfaceCallback);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		setFocusable(true);
		setFocusableInTouchMode(true);// 触摸模式
		requestFocus();
	}

	/**
	 * 释放旧的播放器，并为当前路径创建新的 MediaPlayer
	 */
	static void openVideo(LocalVideoView view) {
		// Nothing happens unless both a path and a surface holder are set.
		if (view.videoPath != null && view.surfaceHolder != null) {
			LogUtils.logDebug();
			// 通知系统音乐播放器暂停
			Intent intent = new Intent("com.android.music.musicservicecommand");
			intent.putExtra("command", "pause");
			view.context.sendBroadcast(intent);
			// An existing player is reset and released before the new one is made, so the view
			// holds at most one player.
			if (view.mediaPlayer != null) {
				view.mediaPlayer.reset();
				view.mediaPlayer.release();
				view.mediaPlayer = null;
			}
			try {
				view.mediaPlayer = new MediaPlayer();
				view.mediaPlayer.reset();
				view.mediaPlayer.setOnPreparedListener(view.preparedHandler);
				view.mediaPlayer.setOnVideoSizeChangedListener(view.videoSizeListener);
				// State is reset for the new source: not prepared, duration -1, buffer 0.
				view.prepared = false;
				LogUtils.logWarn();
				view.duration = -1;
				view.mediaPlayer.setOnCompletionListener(view.completionHandler);
				view.mediaPlayer.setOnErrorListener(view.errorHandler);
				view.mediaPlayer.setOnBufferingUpdateListener(view.bufferingHandler);
				view.bufferPercent = 0;
				// Paths under /data/data are opened through a FileInputStream descriptor;
				// everything else goes through a URI.
				if (view.videoPath.startsWith("/data/data")) {
					view.mediaPlayer.setDataSource(new FileInputStream(new File(view.videoPath)).getFD());
				} else {
					view.mediaPlayer.setDataSource(view.context, Uri.parse(view.videoPath));
				}
				view.mediaPlayer.setDisplay(view.surfaceHolder);
				view.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				view.mediaPlayer.setScreenOnWhilePlaying(true);
				// 网络流异步准备，本地文件同步准备
				if (!view.videoPath.startsWith("http://") && !view.videoPath.startsWith("https://") && !view.videoPath.startsWith("rtsp://")) {
					view.mediaPlayer.prepare();
				} else {
					view.mediaPlayer.prepareAsync();
				}
				LogUtils.logDebug();
			} catch (IOException | IllegalArgumentException e) {
				LogUtils.logWarn();
			}
		}
	}

	static void onPreparedStart(LocalVideoView view) {
		view.prepared = true;
	}

	static void onSeekDone(LocalVideoView view) {
		view.pendingSeekMs = 0;
	}

	static void onStartDone(LocalVideoView view) {
		view.pendingPlay = false;
	}

	static void onSurfaceReady(LocalVideoView view) {
		openVideo(view);
	}

	static void onSurfaceGone(LocalVideoView view) {
		view.mediaPlayer = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec),
				getDefaultSize(videoHeight, heightMeasureSpec));
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}

	@Override
	public final void play() {
		// Starts at once when prepared; otherwise the request waits in pendingPlay.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			pendingPlay = false;
		} else {
			pendingPlay = true;
		}
	}

	/**
	 * 1-取消暂停，启动播放，移动跳转位置 2-或者延迟启动
	 */
	@Override
	public final void playFrom(final long startSeek) {
		if (null != mediaPlayer && prepared) {
			mediaPlayer.start();
			// Seeks only above 1000 ms, so -1, 0 or 800 start where the player is; 42000 seeks to
			// 42 s right after start, or goes to pendingSeekMs when not yet prepared.
			if (startSeek > 1000) {
				mediaPlayer.seekTo((int) startSeek);
			}
			pendingPlay = false;
		} else {
			if (startSeek > 1000) {
				pendingSeekMs = (int) startSeek;
			}
			pendingPlay = true;
		}
	}

	/**
	 * 或者延迟暂停
	 */
	@Override
	public final void pausePlayback() {

		if (null != mediaPlayer) {
			if (prepared && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}

		// Cancels any deferred start even when nothing was playing.
		pendingPlay = false;
	}

	@Override
	public final void jumpTo(final long value) {

		// Unlike playFrom, every value is sought or stored, including 0.
		if (null != mediaPlayer && prepared) {
			mediaPlayer.seekTo((int) value);
		} else {
			pendingSeekMs = (int) value;
		}
	}

	/**
	 * 获取当前播放时间
	 */
	@Override
	public final long getPosition() {
		return mediaPlayer != null && prepared ? mediaPlayer
				.getCurrentPosition() : 0;
	}

	/**
	 * 获取视频总时长
	 */
	@Override
	public final long getLength() {
		// Returns -1 and clears the cache when not ready; the first positive duration is cached,
		// and a 0 result is queried again on the next call.
		if (null == mediaPlayer || !prepared) {
			return duration = -1;
		}

		if (duration > 0) {
			return duration;
		}
		return duration = mediaPlayer.getDuration();
	}

	@Override
	public final boolean playing() {
		return mediaPlayer != null && prepared ? mediaPlayer.isPlaying()
				: false;
	}

	@Override
	public final void halt() {
		try {
			// After release the reference is dropped, so later queries report not ready.
			if (null != mediaPlayer) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, final KeyEvent event) {

		// Only KEYCODE_MEDIA_STOP acts here, and it pauses instead of releasing; every key still
		// goes to super.
		if (prepared
				&& keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL) {
			if (mediaPlayer != null) {
				if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
					if (mediaPlayer.isPlaying()) {
						pausePlayback();
					}
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
