/*
 * Two tests exercise downloads through e, which setUp creates anew for each test. The first checks
 * that a finished package replaces whatever sat in its folder and that unzip creates folders
 * implied by entry paths. The second queues course v117 and works the download screen's two tabs:
 * delete with a confirm dialog, start and pause a download, resume it, and open the finished row
 * in the local player. click() spaces taps more than a second apart. statuses() reads back the
 * status codes broadcast for one download, in the order they were sent.
 */
package com.zaldavan.bj.css.ui.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.download.DownloadTask;
import com.zaldavan.bj.css.download.Engine;
import com.zaldavan.bj.css.download.ZipExtractor;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.ui.player.M3U8LocalPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Downloads: from the course detail through the download service to the package on the card, and the download screen. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private Engine e;

	@Before
	public void setUp() throws Exception {
		e = new Engine();
	}

	@Test
	public void aPackageReplacesItsOldFolderAndAnArchiveGetsTheFoldersItsFilesNeed() throws Exception {
		DownloadTask t = e.task("http://www.learning.example/download/v117_1.zip", 1);
		// The package unpacks into its local path minus ".zip", so a file placed there beforehand
		// must be gone once the download ends.
		File old = new File(t.getBean().getLocalUrl().replace(".zip", ""), "old.txt");
		assertTrue(old.getParentFile().mkdirs() && old.createNewFile());
		t.start();
		e.waitFor("the download", () -> t.getStatus() == 4);
		assertFalse("the old folder replaced", old.exists());

		File zip = new File(e.app.getCacheDir(), "a.zip");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
			z.putNextEntry(new ZipEntry("img/a.txt")); // no entry of its own for the folder img/
		}
		// The archive holds only "img/a.txt", so unzip must create img/ itself from the entry
		// path.
		ZipExtractor.unzip(zip.getPath(), zip.getPath() + "_dir");
		assertTrue(new File(zip.getPath() + "_dir/img/a.txt").isFile());
	}

	private static String status(ListView rows, int i) {
		return ((TextView) rows.getChildAt(i).findViewById(R.id.download_status)).getText().toString();
	}

	/**
	 * lastTap starts at 0, so the first click() does not wait.
	 */
	private long lastTap;

	/** Taps a row's button once a second has passed since the last tap (the row refuses taps closer together). */
	private void click(ListView rows, int i, int button) {
		Jobs.waitFor("a second since the last tap", () -> System.currentTimeMillis() - lastTap > 1000);
		rows.getChildAt(i).findViewById(button).performClick();
		lastTap = System.currentTimeMillis();
	}

	@Test
	public void downloadFromDetailPauseResumeDeleteAndOpen() throws Exception {
		e.queue("v117");
		DownloadInfoDao dao = new DownloadInfoDao(e.app);
		// Both queued downloads are stored as unfinished (queryList(false)) while there is no
		// network.
		assertEquals("queued, not started without network", 2, dao.queryList(false).size());
		DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get();
		ViewGroup tabs = (ViewGroup) a.findViewById(R.id.indicator);
		assertEquals("下载中", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("已下载", ((TextView) tabs.getChildAt(1)).getText().toString());
		ListView unfinished = Engine.tab(a, 0);
		ListView finished = Engine.tab(a, 1);
		// The wait counts laid-out children, not adapter items, because status() and click() read
		// children.
		e.waitFor("two unfinished rows", () -> unfinished.getChildCount() == 2 && finished.getAdapter().getCount() == 0);
		assertEquals("已暂停", status(unfinished, 0));

		DownloadInfo second = (DownloadInfo) unfinished.getAdapter().getItem(1);
		// The delete button only asks; the row is removed after the confirm dialog's submit.
		click(unfinished, 1, R.id.download_button_delete);
		e.waitFor("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof com.rl01.lib.base.dialog.ConfirmDialog);
		ShadowDialog.getLatestDialog().findViewById(com.rl01.lib.base.R.id.submitBtn).performClick();
		e.waitFor("one row left", () -> unfinished.getChildCount() == 1);
		e.pump();
		assertNull(dao.getById(second.getId()));

		DownloadInfo first = (DownloadInfo) unfinished.getAdapter().getItem(0);
		String zip = first.getLocalUrl();
		// WiFi comes up only now, so the queued downloads could not start earlier.
		Jobs.network(ConnectivityManager.TYPE_WIFI);
		e.hold();
		// The same action button first starts the download and then, on the second tap, pauses it;
		// the pause tap comes before release().
		click(unfinished, 0, R.id.download_button_action);
		e.waitFor("downloading", () -> "下载中".equals(status(unfinished, 0)));
		click(unfinished, 0, R.id.download_button_action);
		e.pump();
		e.release();
		e.waitFor("paused", () -> "已停止".equals(status(unfinished, 0)));
		// Engine.fetch gives the full package, and the ".css" file beside the zip holds the
		// partial download; part must lie strictly between 0 and the full length.
		long size = Engine.fetch(first.getUrl()).length, part = new File(zip + ".css").length();
		assertTrue("part of the package on the card: " + part, part > 0 && part < size);

		click(unfinished, 0, R.id.download_button_action);
		e.waitFor("finished", () -> unfinished.getAdapter().getCount() == 0 && finished.getAdapter().getCount() == 1);
		DownloadInfo done = dao.getById(first.getId());
		assertEquals(4, done.getState());
		// After the resume, the completed size must equal the full package length.
		assertEquals("resumed from the part (Range)", size, done.getCompeleteSize());
		// Both the zip and its partial ".css" file are removed after unpacking.
		assertFalse(new File(zip).exists() || new File(zip + ".css").exists());
		File dir = new File(zip.replace(".zip", ""));
		assertTrue("unzipped", new File(dir, dir.getName() + ".m3u8.ics").isFile() && new File(dir, dir.getName() + ".key.ics").isFile());
		// The exact sequence of status codes broadcast for this download, in order.
		assertArrayEquals(new Integer[] { 2, 6, 2, 7, 4 }, statuses(first.getId()));

		tabs.getChildAt(1).performClick();
		e.waitFor("the finished row", () -> finished.getChildCount() == 1);
		// The finished row's icon starts the local player with a Program whose id is the
		// download's infoId.
		finished.getChildAt(0).findViewById(R.id.icon).performClick();
		Intent play = Engine.nextStarted(a);
		assertEquals(M3U8LocalPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(first.getInfoId(), ((Program) play.getSerializableExtra("extra_ivideo")).getProgramId());
	}

	/** The states the download service broadcast for one download. */
	private Integer[] statuses(String id) {
		// This filters every broadcast the app sent by action and by the DownloadInfo id in
		// DOWNLOADBEAN; an intent without a status maps to 0.
		return shadowOf(e.app).getBroadcastIntents().stream()
				.filter(i -> "com.zaldavan.bj.css.action.download.start".equals(i.getAction())
						&& id.equals(((DownloadInfo) i.getSerializableExtra("DOWNLOADBEAN")).getId()))
				.map(i -> i.getIntExtra("status", 0)).toArray(Integer[]::new);
	}
}
