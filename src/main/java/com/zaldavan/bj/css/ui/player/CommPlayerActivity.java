/*
 * Base screen for playing one item of a Program passed in the "extra_ivideo" intent extra.
 * onCreate binds the views, builds the player through the subclass's createPlayer, restores the
 * saved position from PlayExtendDao, then either shows a source through playVideo or hands the
 * chosen episode to the subclass's loadEpisode. The player's readiness callback reaches
 * onPrepared, which sizes the view, sets the seek bar range and may jump to the saved position.
 * Timed work runs as messages on uiHandler, and closePlayer stops both views, stores the position
 * or "over" and finishes.
 */
package com.zaldavan.bj.css.ui.player;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.Progress;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.ui.more.WebViewActivity;
import com.zaldavan.bj.css.util.CommonUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rl01.lib.base.image.ImageHelper;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

public abstract class CommPlayerActivity extends IActivity implements View.OnClickListener {

	/**
	 * Static so enterFullscreen and fitVideoSize can use the display size read in onCreate; both
	 * stay 0 until the first onCreate runs.
	 */
	private static int screenWidth = 0;// ..将屏幕的宽高配置为静态常量
	private static int screenHeight = 0;

	View toolsBar = null;//工具栏
	View bottomBar = null;//播放暂停等控制栏（进度条）
	View controlBar = null;//播放暂停等控制栏
	View progressView;//缓冲圈
	TextView bufferText;//缓冲百分比
	View timerLayout;//缓冲线都装饰
	private ImageView coverImage;//封面图

	private TextView timeView = null;//当前播放时间
	TextView durationView = null;//剩余时间

	private View pausedIcon;//播放/暂停按钮
	private ImageView playPauseIcon = null;//播放暂停的图标

	private View menuView;//选集
	private TextView lineTabOne;//线路
	private TextView lineTabTwo;
	private TextView titleView;//播放标题

	Program videoSeries;//点播对象
	SeekBar seekBar = null;//进度条
	M3U8VideoView videoView;//播放控件

	int pendingSeek = 0;
	int maxProgress = 100;//进度条最大值
	/**
	 * Position onResume uses to restart videoView; playVideo resets it to 0 for image sources and
	 * on the non-default-player path, so a later resume does not seek.
	 */
	long savedPosition = 0;//seekTo定位时间
	boolean prepared = false;// 视频流是否已经准备就绪

	/**
	 * Progress updates, control fading, episode loading and countdowns are all scheduled as
	 * messages on this handler; onDestroy removes the progress and fade messages.
	 */
	Handler uiHandler = new PlayerHandler(this);
	protected PlaybackControl player = null;//子类播放器
	VideoUrl currentEpisode;//当前剧集
	/**
	 * Playback position in ms, where -1 means from the start; onCreate fills it from the saved
	 * history and closePlayer writes it back.
	 */
	protected int playPosition = -1;//当前播放位置
	private PlayExtendDao playHistory = null;//播放记录dao

	/**
	 * Message what-codes for uiHandler, numbered 0 to 3 in this order.
	 */
	static final int UPDATE_PROGRESS = 0;
	static final int FADE_CONTROLS = UPDATE_PROGRESS + 1;
	static final int LOAD_EPISODE = FADE_CONTROLS + 1;
	static final int COUNTDOWN = LOAD_EPISODE + 1;

	private boolean wasPlaying = false;
	private boolean isLive = false;

	/**
	 * When true, onPrepared calls playFrom(playPosition) so playback resumes at the history
	 * position.
	 */
	private boolean needsSeek = false;//是否需要拖动到指定位置
	/**
	 * Set by playVideo from its currentSource argument; openLink uses it to choose which pair of
	 * episode fields to open.
	 */
	boolean primaryLink = true;//是否是第一条链接
	protected int retryCount = 3;
	boolean preparing = false;

	protected boolean controlsEnabled = false;//控制播放暂停
	protected boolean finished = false;//是否播放完毕

	boolean fullscreen = false;
	private boolean paused = false;//暂停

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);//区间拖动监听器
	private GestureDetector gestureDetector = null;

	GestureDetector.SimpleOnGestureListener gestureListener = new GestureListener(this);

	/**
	 * 将毫秒格式化为 分:秒
	 */
	static String formatTime(long millis) {
		float seconds = millis / 1000.0F;
		// Minutes are the whole part of seconds/60, and the remainder keeps one decimal: for
		// 125500 ms, seconds is 125.5, giving 2 and 5.5, so the result is "2:5.5".
		return (int) (seconds / 60.0F) + ":" + (int) (seconds % 60.0F * 10.0F) / 10.0F;
	}

	/**
	 * 根据当前是否第一条链接打开对应网页
	 */
	static void openLink(CommPlayerActivity activity) {
		// The primary case passes the subtitle URL and title, the other case the md5 and language
		// fields, in the same argument positions of WebViewActivity.start.
		if (activity.primaryLink) {
			WebViewActivity.start(activity.getBaseContext(), activity.currentEpisode.getSubtitleUrl(),
					activity.currentEpisode.getTitle());
		} else {
			WebViewActivity.start(activity.getBaseContext(), activity.currentEpisode.getMd5(),
					activity.currentEpisode.getLanguage());
		}
	}

	/********** 重写Activity实现点播 **************/

	protected final void setTitleText(String text) {
		this.titleView.setText(text);
	}

	/**
	 * 子类重写 设置播放源
	 * 
	 * @param programChild
	 */
	protected abstract void loadEpisode(VideoUrl programChild);

	protected final void setOffline(boolean playoffline) {
		// The title view is the one whose click toggles the line menu, so offline mode disables
		// that menu and labels the status view.
		titleView.setEnabled(!playoffline);
		((TextView) findViewById(R.id.play_status)).setText(playoffline ? "离线" : "在线");
	}

	public boolean onPlayerError(int what, int exType) {
		// Default leaves errors unhandled and returns false; subclasses override to react and
		// return true.
		return false;
	}

	protected final void closePlayer(boolean over) {
		// A queued LOAD_EPISODE is removed first so it cannot restart playback while the screen
		// closes.
		uiHandler.removeMessages(LOAD_EPISODE);
		// Saved text is "over" when over is true, otherwise the decimal position, e.g. 42000
		// becomes "42000", which onCreate parses back.
		String message = over ? "over" : playPosition + "";
		// Stop failures are only logged, so the history write and finish still run.
		try {
			if (null != videoView) {
				videoView.stopPlayback();
			}
			if (null != player) {
				player.halt();
			}
		} catch (Exception e) {
			LogUtils.logError();
		}
		// 判断非空和已播完的状态
		if (null != videoSeries && !finished && !StringUtils.isBlank(videoSeries.getProgramId())) {
			// Keyed by program id, the same key onCreate queries.
			playHistory.saveHistory(videoSeries.getProgramId(), message);
		}
		finish();
	}

	protected abstract VideoUrl pickDefaultEpisode(Program videoSeries);

	/*******************/

	/********** 需要子类重写 **************/
	public boolean useDefaultPlayer() {
		return true;
	}

	@Override
	public final boolean isFeatureEnabled() {
		return false;
	}

	protected boolean checkLibs() {
		return true;
	}

	protected abstract PlaybackControl createPlayer();

	/***************************/

	public final void stopAndExit() {
		// 置空播放进度
		playPosition = -1;
		// Because -1 is set first and over is true, the history records "over", and the next
		// onCreate starts from the beginning.
		closePlayer(true);
	}

	/**
	 * 异步调用，基本上是mediaplayer和ffmpeg播放内核 加载片源成功后的回调
	 */
	public final void onPrepared() {
		LogUtils.logDebug();
		// 设置控制栏的背景完全透明 并且隐藏控制栏
		prepared = true;
		controlBar.setBackgroundDrawable(null);
		controlBar.setVisibility(View.GONE);
		// The video dimensions only exist once prepared; before that fitVideoSize falls back to
		// the full screen size.
		fitVideoSize();

		showControls();
		int duration = (int) player.getLength();
		LogUtils.logInfo();

		// The length in ms becomes the seek bar maximum, so seek bar progress values are
		// milliseconds when passed to onSeekRequested.
		seekBar.setMax(duration);// 设置区间大小
		CommonUtils.formatDuration(duration, timeView);

		updatePlayIcon(false);
		LogUtils.logDebug();
		// 考虑从播放历史中定位
		if (needsSeek) {
			player.playFrom(playPosition);
		} else
			LogUtils.logDebug();
	}

	private void hideMenu() {
		menuView.setVisibility(View.GONE);
	}

	/**
	 * Hides the menu, the tools bar and, unless live, the bottom bar; for live content the bottom
	 * bar is hidden in onCreate and showControls never shows it.
	 */
	protected final void hideBuffering() {

		hideMenu();
		toolsBar.setVisibility(View.GONE);

		if (!isLive) {
			bottomBar.setVisibility(View.GONE);
		}
	}

	final void togglePlay() {
		// Resuming restarts the progress messages before play; pausing stops them first so the
		// seek bar stops moving.
		if (paused) {
			startProgressUpdates();
			player.play();
			updatePlayIcon(false);
		} else {
			stopProgressUpdates();
			player.pausePlayback();
			// Pausing also passes the episode's thumbnail, bitrate and max retries to playVideo
			// with currentSource false; playVideo decides from these what is shown.
			playVideo(false, currentEpisode.getThumbnail(), currentEpisode.getBitrate(), currentEpisode.getMaxRetries());
			updatePlayIcon(true);
		}
		// paused flips after every toggle, so the next tap does the opposite action.
		paused = !paused;
	}

	final void showControls() {
		// Removing any pending FADE_CONTROLS keeps a single hide timer, so each call restarts the
		// countdown.
		cancelHideControls();

		toolsBar.setVisibility(View.VISIBLE);
		if (!isLive) {
			bottomBar.setVisibility(View.VISIBLE);
		}
		controlBar.setVisibility(View.GONE);
		// 6秒后发消息隐藏控制栏
		uiHandler.sendEmptyMessageDelayed(FADE_CONTROLS, 3000 * 2);
	}

	final void cancelHideControls() {

		uiHandler.removeMessages(FADE_CONTROLS);
	}

	private void startProgressUpdates() {
		// 移除消息 换成多媒体播放进度轮询
		stopProgressUpdates();
		// Removing first means this call leaves at most one UPDATE_PROGRESS queued.
		uiHandler.sendEmptyMessage(UPDATE_PROGRESS);
	}

	private void stopProgressUpdates() {
		uiHandler.removeMessages(UPDATE_PROGRESS);
	}

	public abstract void onSeekRequested(final int value, boolean fromUser);

	static void doNothing(int value) {
	}

	static void onProgressTick() {
	}

	final void hideControls() {
		cancelHideControls();
		hideBuffering();
	}

	final void hideControlBar() {
		controlBar.setVisibility(View.GONE);
	}

	final void playAfterPrepared() {
		// Only sets the flag; the jump itself happens in onPrepared.
		needsSeek = true;
	}

	final void closeDialog(int dialogId) {
		removeDialog(dialogId);
	}

	/*********************** 子类实现 对外接口 ******************************/

	/**
	 * 对外接口改变窗口大小和进度
	 */
	protected final void enterFullscreen() {
		// Stretches the player to the whole display without keeping the aspect ratio and hides the
		// status bar; fitVideoSize sets fullscreen back to false.
		fullscreen = true;
		LogUtils.logDebug();

		setPlayerSize(screenWidth, screenHeight);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	protected final void fitVideoSize() {
		fullscreen = false;
		int videoWidth = player.getVideoWidth();
		int videoHeight = player.getVideoHeight();
		int tmpHeight = screenHeight;
		int tmpWidth = screenWidth;

		// Letterboxes by comparing cross products instead of dividing: a wider video keeps the
		// screen width, a taller one keeps the height. On 1280x720 with a 640x480 video,
		// 640*720=460800 is less than 1280*480=614400, so width becomes 720*640/480=960, giving
		// 960x720. Zero dimensions keep the full screen.
		if (videoWidth > 0 && videoHeight > 0) {
			if (videoWidth * tmpHeight > tmpWidth * videoHeight) {
				tmpHeight = tmpWidth * videoHeight / videoWidth;
			} else if (videoWidth * tmpHeight < tmpWidth * videoHeight) {
				tmpWidth = tmpHeight * videoWidth / videoHeight;
			}
		}

		setPlayerSize(tmpWidth, tmpHeight);
	}

	private void setPlayerSize(int width, int height) {
		// Reuses the player's current LayoutParams, so the player must already be in a layout.
		ViewGroup.LayoutParams lp = player.getLayoutParams();
		lp.height = height;
		lp.width = width;
		player.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		LogUtils.logDebug();
		if (v.getId() == R.id.player_ctrl_center) {// 播放暂停
			togglePlay();
		} else if (v.getId() == R.id.backButton) {
			closePlayer(false);
		} else if (v.getId() == R.id.bottomBar) {
			showControls();
		} else if (v.getId() == R.id.text_select_ep) {// 显示隐藏列表
			if (menuView.getVisibility() != View.VISIBLE) {
				menuView.setVisibility(View.VISIBLE);
			} else {
				hideMenu();
			}
		} else if (v.getId() == R.id.video_pause) {
			showControls();
			togglePlay();
		} else if (v.getId() == R.id.text_line_one || v.getId() == R.id.text_line_two) {
			// The tag is the VideoUrl set by bindLineTabs; the identity check means tapping the
			// current line only closes the menu.
			VideoUrl episode = (VideoUrl) v.getTag();
			if (currentEpisode != episode) {
				// needsSeek makes onPrepared resume the new line at playPosition; the old source
				// is halted before the subclass loads the new one.
				needsSeek = true;
				player.halt();
				currentEpisode = episode;
				setTitleText(currentEpisode.getName());
				// 加载子类片源
				loadEpisode(currentEpisode);
			}
			hideMenu();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// 设置窗口背景为空
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.video_main);

		toolsBar = findViewById(R.id.Toolsbar);
		controlBar = findViewById(R.id.controlBar);
		bottomBar = findViewById(R.id.bottomBar);

		videoView = (M3U8VideoView) findViewById(R.id.FatFastVideoView);
		coverImage = (ImageView) findViewById(R.id.CoverImage);

		progressView = findViewById(R.id.pb_loading);
		bufferText = (TextView) findViewById(R.id.tv_loading);
		timerLayout = findViewById(R.id.mediacontroller_progress_layout);

		pausedIcon = findViewById(R.id.video_pause);
		pausedIcon.setOnClickListener(this);

		// Live content never shows the bottom progress bar; showControls and hideBuffering also
		// check isLive.
		isLive = getIntent().getBooleanExtra("islive", false);
		if (isLive) {
			bottomBar.setVisibility(View.GONE);
		}

		titleView = (TextView) findViewById(R.id.text_select_ep);
		menuView = findViewById(R.id.menuLayout);
		lineTabOne = (TextView) findViewById(R.id.text_line_one);
		lineTabTwo = (TextView) findViewById(R.id.text_line_two);

		titleView.setOnClickListener(this);
		lineTabOne.setOnClickListener(this);
		lineTabTwo.setOnClickListener(this);
		findViewById(R.id.backButton).setOnClickListener(this);

		playPauseIcon = (ImageView) findViewById(R.id.player_ctrl_center);
		playPauseIcon.setOnClickListener(this);

		timeView = (TextView) findViewById(R.id.lifetime);
		durationView = (TextView) findViewById(R.id.duration);

		TextView headTitle = (TextView) findViewById(R.id.head_title);

		// Created after setContentView so subclasses can find their view in this layout.
		player = createPlayer();

		seekBar = (SeekBar) findViewById(R.id.seeker);
		seekBar.setEnabled(true);
		// 拖动监听器 当从进度条拖动到startSeek时
		seekBar.setOnSeekBarChangeListener(seekListener);

		Display display = getWindowManager().getDefaultDisplay();

		screenHeight = display.getHeight();
		screenWidth = display.getWidth();

		gestureDetector = new GestureDetector(gestureListener);

		hideBuffering();

		// Progress messages start before any source is loaded; onResume starts them again.
		startProgressUpdates();

		videoSeries = (Program) getIntent().getSerializableExtra("extra_ivideo");

		// A missing program or an empty tag list ends the screen with a toast, so every later path
		// has at least one VideoUrl.
		if (null == videoSeries || null == videoSeries.getTags() || videoSeries.getTags().isEmpty()) {
			new Exception("you must provider the player list ...");
			LogUtils.logError();
			AppUtils.showToastRes(R.string.video_no_found);
			finish();
		} else {
			// 初始化视频名称
			headTitle.setText(StringUtils.trimOrEmpty(videoSeries.getProgramName()));
			playHistory = new PlayExtendDao(this);
			// The stored message is either "over" or a position; only a number is restored, and a
			// parse failure leaves playPosition at -1.
			playRecord = playHistory.queryRecord(videoSeries.getProgramId());
			if (playRecord != null) {
				String st = playRecord.getMessage();
				if (!StringUtils.isBlank(st) && !"over".equals(st)) {
					try {
						playPosition = Integer.parseInt(st);
					} catch (Exception e1) {
						LogUtils.logError();
					}
				}
			}
			bindLineTabs();
			// Without the required libraries no episode is loaded; checkLibs is true unless
			// overridden.
			if (checkLibs()) {

				// 记录当前剧集 默认为第一个
				currentEpisode = pickDefaultEpisode(videoSeries);// default source: index = 0;
				setTitleText(currentEpisode.getName());
				// ---默认是从最上方加载的---------
				if (!StringUtils.isBlank(currentEpisode.getQuality()) && currentEpisode.getPageSize() != 0) {
					player.setVisibility(View.GONE);
					needsSeek = false;
					playVideo(true, currentEpisode.getQuality(), currentEpisode.getDuration(), currentEpisode.getPageSize());
				} else {
					// 指定从历史位置播放 加载音视频源
					needsSeek = true;
					videoView.setVisibility(View.GONE);
					loadEpisode(currentEpisode);
				}
			}
			LogUtils.logDebug();
		}
	}

	private void playVideo(boolean currentSource, String resource, int type, int tag) {
		// Set on every call, even when nothing is shown.
		preparing = true;
		// Players whose useDefaultPlayer returns false take only the else branch: type 1 hides the
		// video view and posts LOAD_EPISODE.
		if (useDefaultPlayer()) {

			// With the default player, a blank resource changes nothing but preparing.
			if (StringUtils.isBlank(resource)) {
				LogUtils.logDebug();
			} else {
				primaryLink = currentSource;
				// 控制条显示
				controlBar.setVisibility(View.VISIBLE);
				// Primary mode shows the loading spinner with tag as its text; otherwise the pause
				// icon shows, never both.
				if (currentSource) {
					pausedIcon.setVisibility(View.GONE);
					// 缓冲效果
					bufferText.setText(tag + "");
					progressView.setVisibility(View.VISIBLE);
				} else {
					// 暂停/缓冲 互斥
					pausedIcon.setVisibility(View.VISIBLE);
					progressView.setVisibility(View.GONE);
				}
				timerLayout.setVisibility(View.VISIBLE);
				// Type 1 plays the resource as a URI in videoView with this screen's listeners;
				// the prepared listener receives currentSource and tag.
				if (type == 1)// video
				{
					videoView.setVisibility(View.VISIBLE);
					coverImage.setVisibility(View.GONE);
					videoView.setVideoURI(Uri.parse(resource));
					videoView.setOnInfoListener(new InfoListener(this));
					videoView.setOnCompletionListener(new LoopCompletionListener(this));
					videoView.setOnErrorListener(new CommErrorListener(this));
					videoView.setOnPreparedListener(new CommPreparedListener(this, currentSource, tag));
				} else {
					// 播放图片
					if (currentSource) {
						// Any other type is shown as an image; as primary source a COUNTDOWN
						// message carries tag as its obj.
						uiHandler.sendMessage(uiHandler.obtainMessage(COUNTDOWN, tag));
					}
					savedPosition = 0;
					timerLayout.setVisibility(View.GONE);
					videoView.setVisibility(View.GONE);
					coverImage.setVisibility(View.VISIBLE);
					ImageHelper.displayImage(resource, coverImage,
							ImageHelper.createOptions(R.drawable.loading, R.drawable.loading, ImageScaleType.EXACTLY));
				}
			}
		} else {
			if (type == 1) {
				savedPosition = 0;
				uiHandler.removeMessages(COUNTDOWN);
				videoView.setVisibility(View.GONE);
				uiHandler.sendEmptyMessage(LOAD_EPISODE);
			}
		}
	}

	private void bindLineTabs() {

		// Type 1 tags fill the first line tab and type 2 the second; with several tags of one type
		// the last wins, and other types get no tab.
		if (null != videoSeries.getTags() && videoSeries.getTags().size() > 0) {
			for (VideoUrl videoUrl : videoSeries.getTags()) {
				if (videoUrl.getType() == 1) {
					lineTabOne.setVisibility(View.VISIBLE);
					lineTabOne.setText(videoUrl.getName());
					lineTabOne.setTag(videoUrl);
				}
				if (videoUrl.getType() == 2) {
					lineTabTwo.setVisibility(View.VISIBLE);
					lineTabTwo.setText(videoUrl.getName());
					lineTabTwo.setTag(videoUrl);
				}
			}
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		// Id 1000 builds the episode picker for the current program; other ids use the default.
		switch (id) {
		case 1000:
			dialog = new EpisodePickerDialog(this, videoSeries, new EpisodeClickListener(this), false);
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}

		return dialog;
	}

	@Override
	protected void onDestroy() {
		// 移除播放进度消息
		stopProgressUpdates();
		// 移除隐藏控制栏消息
		cancelHideControls();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Only the first back press (repeat count 0) closes, saving the position through
		// closePlayer(false); repeats go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			hideMenu();
			closePlayer(false);
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	@Override
	protected void onPause() {

		// A visible control bar means videoView from playVideo is in use, so only it is paused;
		// otherwise progress messages stop and the subclass player pauses. wasPlaying lets
		// onResume restart whichever was paused.
		if (controlBar.getVisibility() == View.VISIBLE) {

			if (videoView.isPlaying()) {
				wasPlaying = true;
				videoView.pause();
			}
		} else {
			stopProgressUpdates();
			if (player.playing()) {
				wasPlaying = true;
				player.pausePlayback();
			}
			updatePlayIcon(true);
		}

		hideMenu();
		super.onPause();
	}

	private void updatePlayIcon(boolean paused) {

		// The parameter hides the field of the same name; this only swaps the image and never
		// changes paused.
		if (paused) {
			playPauseIcon.setImageResource(R.drawable.yt_play);
		} else {
			playPauseIcon.setImageResource(R.drawable.yt_pause);
		}
	}

	@Override
	protected void onResume() {
		// UI 线程发送循环消息 在消息处理函数中循环发送消息 以形成定时器
		startProgressUpdates();
		// Restarts only what onPause paused: videoView at savedPosition when positive, or the
		// subclass player from playPosition. If nothing was playing, the player is kept paused.
		if (wasPlaying) {
			wasPlaying = false;

			if (controlBar.getVisibility() == View.VISIBLE) {
				if (savedPosition > 0) {
					videoView.playFrom(savedPosition);
				}
			} else {
				player.playFrom(playPosition);
				if (player.playing()) {
					updatePlayIcon(false);
				}
			}
		} else {
			player.pausePlayback();
		}
		super.onResume();
	}

	/**
	 * Last history record for the program, read in onCreate; null when none exists.
	 */
	private Progress playRecord;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches go to the gesture detector first; only events it does not consume reach the
		// activity.
		boolean isTouch = gestureDetector.onTouchEvent(event);
		if (!isTouch) {
			return super.onTouchEvent(event);
		}
		return isTouch;
	}

}
