/*
 * Exercises the online player. Each test opens a course detail on Wi-Fi, taps its first chapter,
 * builds the player from the intent that the tap started, and waits until it is prepared and
 * playing. The tests then check these cases: seeking, pausing and switching between two lines;
 * saving the position on back and resuming from it; writing "over" through PlayExtendDao when a
 * program completes; and closing with an error toast when the playlist host cannot be reached.
 * length() turns a playlist's #EXTINF durations into the milliseconds that the seek bar's maximum
 * must equal, and LocalPlayerTest uses it as well.
 */
package com.zaldavan.bj.css.ui.player;

import static com.zaldavan.bj.css.Jobs.text;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.Engine;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Playing online: the detail's chapter opens the player on the server's playlists (the video stand-in plays them). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * A fresh Engine comes from setUp for each test; its app gives the string resources and the
	 * context for PlayExtendDao.
	 */
	private Engine e;

	@Before
	public void setUp() throws Exception {
		e = new Engine();
		// Every test starts on Wi-Fi; unreachableUrlShowsTheErrorAndCloses replaces that with -1
		// after this has run.
		Jobs.network(ConnectivityManager.TYPE_WIFI);
	}

	/** Taps the first chapter of an open course's detail and opens the player it starts; waits until it plays. */
	private M3U8PlayerActivity play(String courseId) {
		CourseDetailActivity d = e.detail(courseId);
		ListView chapters = (ListView) d.findViewById(R.id.entity);
		shadowOf(chapters).performItemClick(0);
		// peek leaves the intent in place, so nextStarted can still take it on the next line.
		e.waitFor("the player", () -> shadowOf(d).peekNextStartedActivity() != null);
		M3U8PlayerActivity p = Robolectric.buildActivity(M3U8PlayerActivity.class, Engine.nextStarted(d)).setup().get();
		e.waitFor("playing", () -> p.prepared && p.player.playing());
		return p;
	}

	/** The playlist's length by its #EXTINF lines, in ms. */
	static long length(String playlist) {
		// The pattern stops at the comma after the duration: "#EXTINF:9.5," and "#EXTINF:10," give
		// 9500 + 10000 = 19500 ms. The long cast truncates each duration to whole ms before it is
		// added.
		Matcher m = Pattern.compile("#EXTINF:([\\d.]+)").matcher(playlist);
		long ms = 0;
		while (m.find()) {
			ms += (long) (Double.parseDouble(m.group(1)) * 1000);
		}
		return ms;
	}

	@Test
	public void playsSeeksPausesAndSwitchesLines() throws Exception {
		M3U8PlayerActivity p = play("v101");
		SeekBar bar = p.seekBar;
		assertEquals("第1集 唐诗宋词鉴赏", text(p, R.id.head_title));
		// The text of the selected line starts as line one, and the status reads 在线 for online
		// play.
		assertEquals(Arrays.asList("线路一", "线路二", "线路一", "在线"), Arrays.asList(text(p, R.id.text_line_one),
				text(p, R.id.text_line_two), text(p, R.id.text_select_ep), text(p, R.id.play_status)));
		// Line one plays 1.m3u8 in the chapter's folder, and line two plays 2.m3u8.
		assertTrue(p.currentEpisode.getPlayUrl().endsWith("/v101_1/1.m3u8"));
		// The bar's maximum must match the length of the playlist as the server serves it.
		assertEquals(length(new String(Engine.fetch(p.currentEpisode.getPlayUrl()), UTF_8)), bar.getMax());
		e.waitFor("the bar following", () -> bar.getProgress() >= 2000);

		// The listener is called directly with fromUser true, as a drag would call it; the player
		// must seek to within 100 ms of the new place.
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
		assertEquals(30000, p.player.getPosition(), 100);
		e.waitFor("the bar at the new place", () -> bar.getProgress() >= 30000);
		// The centre control pauses here; two seconds of main-looper time must leave the position
		// unchanged.
		p.findViewById(R.id.player_ctrl_center).performClick();
		long paused = p.player.getPosition();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(p.player.playing());
		assertEquals(paused, p.player.getPosition());
		// A second tap on the same control resumes playback.
		p.findViewById(R.id.player_ctrl_center).performClick();
		e.waitFor("the bar following again", () -> bar.getProgress() > paused + 1000);

		p.findViewById(R.id.text_line_two).performClick();
		assertEquals("线路二", text(p, R.id.text_select_ep));
		assertTrue(p.currentEpisode.getPlayUrl().endsWith("/v101_1/2.m3u8"));
		// The switch keeps the place: the second line must play from beyond the paused point, not
		// from zero.
		e.waitFor("the second line where the first stopped", () -> p.player.playing() && p.player.getPosition() > paused + 1000);
	}

	@Test
	public void backSavesThePositionAndTheNextPlayResumesThere() {
		M3U8PlayerActivity p = play("v102");
		e.waitFor("3 s played", () -> p.playPosition >= 3000);
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(p.isFinishing());
		// The record is keyed by program id, and its message holds the saved position as a decimal
		// string of ms.
		int saved = Integer.parseInt(new PlayExtendDao(e.app).queryRecord(p.videoSeries.getProgramId()).getMessage());
		assertTrue(saved >= 3000);
		M3U8PlayerActivity again = play("v102");
		// Opening the same course again must start at or after the saved position.
		assertTrue(again.player.getPosition() >= saved);
	}

	@Test
	public void completionClosesAndSavesOver() {
		M3U8PlayerActivity p = play("v103");
		// Seeking to 1 s before the end makes completion come quickly; the record's message then
		// reads "over" instead of a position.
		shadowOf(p.seekBar).getOnSeekBarChangeListener().onProgressChanged(p.seekBar, p.seekBar.getMax() - 1000, true);
		e.waitFor("the end", p::isFinishing);
		assertEquals("over", new PlayExtendDao(e.app).queryRecord(p.videoSeries.getProgramId()).getMessage());
	}

	@Test
	public void unreachableUrlShowsTheErrorAndCloses() {
		Jobs.network(-1); // network code "0": the default line is line one
		// The program is built by hand, with one type-1 line, so the player starts without the
		// detail screen.
		VideoUrl line = new VideoUrl();
		line.setType(1);
		line.setName("线路一");
		line.setPlayUrl("http://www.learning.example:9/video/v101_1/1.m3u8");
		Program program = new Program();
		program.setProgramId("v101_15");
		program.setTags(Arrays.asList(line));
		M3U8PlayerActivity p = Robolectric.buildActivity(M3U8PlayerActivity.class,
				new Intent(e.app, M3U8PlayerActivity.class).putExtra("extra_ivideo", program)).setup().get();
		// The line-one label shows even when the program has only one line.
		assertEquals(View.VISIBLE, p.findViewById(R.id.text_line_one).getVisibility());
		e.waitFor("the error", p::isFinishing);
		assertEquals(e.app.getString(R.string.player_error), ShadowToast.getTextOfLatestToast());
	}
}
