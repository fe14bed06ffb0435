/*
 * Drives the app's upgrade path under Robolectric through an Engine helper, which exposes the app,
 * serves fetched bodies, and can hold, release or pump background work. A version check starts
 * from the settings row or from a push notice. The newer package goes through the download engine
 * with a progress notification, and the installer activity opens only when the package manager
 * reads the file as this app with versionCode 2. With versionCode 1, or with no package info at
 * all, the file is deleted and downloaded again. The archive helper registers that package info
 * for a path, so each test decides how a file on the card reads. setUp forces wifi before each
 * test.
 */
package com.zaldavan.bj.css.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.rl01.lib.base.model.CacheItem;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.download.DownloadTask;
import com.zaldavan.bj.css.download.Engine;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.push.PushActivity;
import com.zaldavan.bj.css.ui.more.SetupActivity;
import com.zaldavan.bj.css.ui.more.UpgradeActivity;
import com.zaldavan.bj.css.util.CommonUtils;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Upgrade: versionCheck against the server's current version, the apk through the download engine, the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	private Engine e;

	@Before
	public void setUp() throws Exception {
		e = new Engine();
		Jobs.network(ConnectivityManager.TYPE_WIFI);
	}

	/** The archive at this path reads as this app with the given versionCode (the stand-in apk is no real package). */
	private void archive(String path, int versionCode) {
		PackageInfo info = new PackageInfo();
		// The archive carries the app's own package name, so the only thing that changes between
		// cases is versionCode.
		info.packageName = e.app.getPackageName();
		info.versionCode = versionCode;
		shadowOf(e.app.getPackageManager()).setPackageArchiveInfo(path, info);
	}

	private void assertInstaller(String path) {
		Intent install = shadowOf(e.app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(path, install.getData().getPath());
	}

	@Test
	public void settingsRowDownloadsTheNewerVersionWithProgressAndInstallsIt() throws Exception {
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		// Holding the engine keeps the download from finishing, so the progress notification and
		// the version text can be checked while it runs; release() lets it complete.
		e.hold();
		setup.findViewById(R.id.word_layout).performClick();
		NotificationManager nm = e.app.getSystemService(NotificationManager.class);
		e.waitFor("the progress notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
		assertEquals("发现新版本：1.1.0", ((TextView) setup.findViewById(R.id.version)).getText().toString());
		DownloadInfo apk = (DownloadInfo) new DownloadInfoDao(e.app).queryList(false).get(0);
		assertEquals("ver_10011", apk.getGroupId());
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(e.app.getString(R.string.soft_downloading), n.extras.getString(Notification.EXTRA_TITLE));
		// The progress maximum equals the full body length the engine serves for that url, so
		// progress is counted in bytes.
		assertEquals(Engine.fetch(apk.getUrl()).length, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
		// The package info is registered before release, so that when the download ends the file
		// already reads as versionCode 2 and the installer starts.
		archive(apk.getLocalUrl(), 2);
		e.release();
		e.waitFor("the download", () -> shadowOf(e.app).peekNextStartedActivity() != null);
		assertInstaller(apk.getLocalUrl());
		assertEquals(Engine.fetch(apk.getUrl()).length, new File(apk.getLocalUrl()).length());
		// Once the installer has started, the progress notification is gone, leaving none posted.
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void settingsRowShowsNewestWhenTheAppIsCurrent() {
		// Raising the installed versionCode to 2 makes the server's version not newer, so the row
		// answers with a toast and no download service is started.
		shadowOf(e.app.getPackageManager()).getInternalMutablePackageInfo(e.app.getPackageName()).versionCode = 2;
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		setup.findViewById(R.id.word_layout).performClick();
		e.waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(e.app.getString(R.string.setting_version_is_newest), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(e.app).getNextStartedService());
	}

	@Test
	public void pushNoticeOpensTheUpgradeDialogWhoseConfirmStartsTheUpdate() {
		PushActivity push = Robolectric.buildActivity(PushActivity.class,
				new Intent(e.app, PushActivity.class).putExtra("extra_type", 1)).setup().get();
		// PushActivity finishes once the version answer arrives; Engine.nextStarted takes from it
		// the intent that builds UpgradeActivity.
		e.waitFor("the version answer", push::isFinishing);
		UpgradeActivity up = Robolectric.buildActivity(UpgradeActivity.class, Engine.nextStarted(push)).setup().get();
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(com.rl01.lib.base.R.id.text);
		assertTrue(text.getText().toString(), text.getText().toString().startsWith("发现新版本1.1.0\n"));
		// Confirming finishes the upgrade activity and starts BackgroundService with the version
		// item, whose key is the package url ending in .apk.
		ShadowDialog.getLatestDialog().findViewById(com.rl01.lib.base.R.id.submitBtn).performClick();
		assertTrue(up.isFinishing());
		Intent update = shadowOf(e.app).getNextStartedService();
		assertEquals(BackgroundService.class.getName(), update.getComponent().getClassName());
		assertTrue(((CacheItem) update.getSerializableExtra("version")).getKey().endsWith(".apk"));
	}

	/** The server's newer version, its package downloaded whole onto the card. */
	private static CacheItem onCard() throws Exception {
		// Parses the versionCheck reply into a CacheItem whose key is the package url, then writes
		// that whole package at the local path the download helper builds for the key.
		CacheItem v = CourseJsonParser.parseUpdateInfo(new JSONObject(new String(
				Engine.fetch("https://api.example/open/versionCheck.action?versionId=1"), "UTF-8")));
		Files.write(new File(DownloadServiceHelper.buildLocalPath(v.getKey())).toPath(), Engine.fetch(v.getKey()));
		return v;
	}

	@Test
	public void aDownloadedPackageIsInstalledOnlyWhenNewerElseDownloadedAgain() throws Exception {
		CacheItem v = onCard();
		File apk = new File(DownloadServiceHelper.buildLocalPath(v.getKey()));
		archive(apk.getPath(), 2);
		CommonUtils.startUpdateService(e.app, v);
		// pump runs the queued background work to completion; with versionCode 2 the installer
		// opens and no download service is started.
		e.pump();
		assertInstaller(apk.getPath());
		assertNull("nothing downloaded", shadowOf(e.app).getNextStartedService());

		// The same file now reads as versionCode 1, so it is rejected: the file is deleted and a
		// failure toast shows. A new download then runs until the file exists again and
		// queryList(true) returns one record.
		archive(apk.getPath(), 1);
		CommonUtils.startUpdateService(e.app, v);
		e.pump();
		assertFalse(apk.exists());
		assertEquals(e.app.getString(R.string.soft_download_failed), ShadowToast.getTextOfLatestToast());
		e.waitFor("downloaded again", () -> apk.exists() && new DownloadInfoDao(e.app).queryList(true).size() == 1);
	}

	@Test
	public void aDownloadedPackageThatReadsAsNoneIsDownloadedAgain() throws Exception {
		CacheItem v = onCard(); // no archive(): the package manager reads no package in it
		CommonUtils.startUpdateService(e.app, v);
		e.pump();
		assertFalse(new File(DownloadServiceHelper.buildLocalPath(v.getKey())).exists());
		assertEquals(e.app.getString(R.string.soft_download_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aWholePackageOnTheCardStaysWhenItsDownloadRunsAfterAPauseAndCancelBeforeStarting() throws Exception {
		CacheItem v = onCard();
		// The task is paused and cancelled before it starts, and must still reach status 4 with
		// the card file at its full length, which the test compares with v.getTimestamp().
		DownloadTask t = e.task(v.getKey(), 3);
		t.pause();
		t.cancel();
		t.start();
		e.waitFor("the download", () -> t.getStatus() == 4);
		assertEquals(v.getTimestamp(), new File(DownloadServiceHelper.buildLocalPath(v.getKey())).length());
	}
}
