/*
 * Drives a downloaded program through to local playback. It queues one download on Wi-Fi, waits on
 * the download screen's finished tab for two rows, taps the first row's icon and starts the local
 * player with the intent that tap produced. The player must play from a decrypted playlist and key
 * written next to the encrypted .ics files, and must delete those plain files once it is left. The
 * same intent is then replayed over three damaged packages, and each launch must close the player
 * with a toast.
 */
package com.zaldavan.bj.css.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.download.Engine;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.ui.download.DownloadActivity;
import com.zaldavan.bj.css.util.CommonUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Playing downloaded: the download screen's finished row opens the local player on the decrypted package. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerTest {

	/**
	 * The steps share one Engine, one package directory and one play intent, so their order
	 * matters: each later launch reuses the .ics files that the earlier steps left or changed.
	 */
	@Test
	public void playsTheDecryptedPackageDeletesItOnLeavingAndFailsOnABrokenOrJunkOne() throws Exception {
		Engine e = new Engine();
		e.queue("v117");
		Jobs.network(ConnectivityManager.TYPE_WIFI);
		DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get(); // resumes the queue on Wi-Fi
		// Tab 1 holds finished downloads; the click on the indicator's second child below brings
		// that tab forward before its rows are counted.
		ListView finished = Engine.tab(a, 1);
		((android.view.ViewGroup) a.findViewById(R.id.indicator)).getChildAt(1).performClick();
		// The one queued program yields two finished rows here, and row 0 is the one played.
		e.waitFor("both packages downloaded", () -> finished.getChildCount() == 2);
		finished.getChildAt(0).findViewById(R.id.icon).performClick();
		Intent play = Engine.nextStarted(a);
		Program program = (Program) play.getSerializableExtra("extra_ivideo");
		// The package directory is the local path built from the first tag's download URL, minus
		// its zip suffix. Its files are named after it: a directory "abc" holds abc.m3u8 and
		// abc.key once decrypted, beside abc.m3u8.ics and abc.key.ics.
		File dir = new File(CommonUtils.stripZipSuffix(DownloadServiceHelper.buildLocalPath(((VideoUrl) program.getTags().get(0)).getDownloadUrl())));
		File list = new File(dir, dir.getName() + ".m3u8"), key = new File(dir, dir.getName() + ".key");

		ActivityController<M3U8LocalPlayerActivity> c = Robolectric.buildActivity(M3U8LocalPlayerActivity.class, play).setup();
		M3U8LocalPlayerActivity p = c.get();
		e.waitFor("playing", () -> p.prepared && p.player.playing());
		// The local player reads 离线, where the online one in PlayerTest reads 在线.
		assertEquals("离线", ((TextView) p.findViewById(R.id.play_status)).getText().toString());
		String playlist = new String(Files.readAllBytes(list.toPath()), "UTF-8");
		// The key URI must be the key file's bare name, so the player resolves it inside the
		// package directory.
		assertTrue(playlist, playlist.startsWith("#EXTM3U") && playlist.contains("URI=\"" + key.getName() + "\""));
		// 16 bytes is the length of an AES-128 key.
		assertEquals(16, key.length());
		// Every line that is not a # tag must name a segment file present in the directory.
		for (String segment : playlist.split("\n")) {
			assertTrue(segment, segment.startsWith("#") || new File(dir, segment).isFile());
		}
		// The seek bar's maximum is the sum of the #EXTINF durations in ms, as PlayerTest.length
		// computes it.
		assertEquals(PlayerTest.length(playlist), p.seekBar.getMax());
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		c.pause().stop().destroy();
		// Only the decrypted copies go; the encrypted playlist must stay for the next play.
		assertFalse("decrypted files deleted", list.exists() || key.exists());
		File ics = new File(dir, dir.getName() + ".m3u8.ics");
		assertTrue(ics.isFile());

		Files.copy(new File(dir, dir.getName() + ".key.ics").toPath(), ics.toPath(), StandardCopyOption.REPLACE_EXISTING); // decrypts to no playlist
		M3U8LocalPlayerActivity junk = Robolectric.buildActivity(M3U8LocalPlayerActivity.class, play).setup().get();
		e.waitFor("the player's error", junk::isFinishing);
		// A package that decrypts but holds no playlist ends with the network play-failure text,
		// not the decryption one.
		assertEquals(e.app.getString(R.string.play_fail_net), ShadowToast.getTextOfLatestToast());

		// Bytes that cannot be decrypted give the decryption-failure toast instead.
		Files.write(ics.toPath(), "junk".getBytes("UTF-8"));
		M3U8LocalPlayerActivity undecryptable = Robolectric.buildActivity(M3U8LocalPlayerActivity.class, play).setup().get();
		e.waitFor("the decryption failure", undecryptable::isFinishing);
		assertEquals(e.app.getString(R.string.m3u8_decrypt_failure), ShadowToast.getTextOfLatestToast());

		// The playlist .ics still holds the junk from above, so this launch also expects the
		// decryption-failure toast when the key .ics is gone.
		assertTrue(new File(dir, dir.getName() + ".key.ics").delete());
		M3U8LocalPlayerActivity broken = Robolectric.buildActivity(M3U8LocalPlayerActivity.class, play).setup().get();
		e.waitFor("the failure", broken::isFinishing);
		assertEquals(e.app.getString(R.string.m3u8_decrypt_failure), ShadowToast.getTextOfLatestToast());
	}
}
