/*
 * Tests the rows of the settings screen: the cellular-play toggle, the storage choice, clearing
 * the cache, and the share, about and downloads rows. setUp runs Jobs.server() and builds a new
 * SetupActivity into the field before every test, and tearDown runs Jobs.server() again
 * afterwards. Results are read back through UserPrefs, SettingsStore, StorageManager, CommonUtils
 * and the intents and dialogs Robolectric records.
 */
package com.zaldavan.bj.css.ui.more;

import static com.zaldavan.bj.css.Jobs.text;
import static com.zaldavan.bj.css.ui.more.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.ToggleButton;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.service.CssDownloadService;
import com.zaldavan.bj.css.ui.download.DownloadActivity;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.dialog.BufferDialog;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.support.StorageManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The settings tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
	/**
	 * Rebuilt by setUp before every test.
	 */
	SetupActivity setup;

	@Before
	public void setUp() throws Exception {
		Jobs.server();
		setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		Jobs.server();
	}

	@Test
	public void cellularPlayToggleIsKeptAndReadByPlayWarning() {
		// With a mobile connection set, CommonUtils.isCellularAllowed depends on the toggle's
		// stored value.
		Jobs.network(ConnectivityManager.TYPE_MOBILE);
		ToggleButton toggle = (ToggleButton) setup.findViewById(R.id.play_remind);
		assertTrue(toggle.isChecked());
		assertTrue(CommonUtils.isCellularAllowed(setup));
		// One tap unchecks the toggle, stores false in UserPrefs, and makes the cellular check
		// return false.
		toggle.performClick();
		assertFalse(new UserPrefs().isNoticePlay());
		assertFalse(CommonUtils.isCellularAllowed(setup));
		// A new settings screen reads the stored value, so its toggle starts unchecked.
		SetupActivity again = Robolectric.buildActivity(SetupActivity.class).setup().get();
		assertFalse(((ToggleButton) again.findViewById(R.id.play_remind)).isChecked());
	}

	@Test
	public void storageChoiceSetsDownloadPath() {
		// a mounted, writable storage is listed as the card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the card chosen, the download path is this card path plus the app's files folder.
		String card = Environment.getExternalStorageDirectory().getAbsolutePath();
		chooseStorage(com.rl01.lib.base.R.id.sdcardLayout);
		toast("存储路径设置成功！");
		assertTrue(SettingsStore.getInstanceSafe().isCacheToSdcard());
		assertEquals(card + "/Android/data/com.zaldavan.bj.css/files/", StorageManager.getInstance().getDownloadPath());
		// Choosing storage also starts the download service; the test expects 11 under
		// action_type.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CssDownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals(11, service.getIntExtra("action_type", 0));
		// Choosing the storage already in use changes nothing and only toasts that the path is
		// unchanged.
		chooseStorage(com.rl01.lib.base.R.id.sdcardLayout);
		toast("存储路径未修改！");
		// Moving back to the phone clears the card flag and points downloads at the icourses
		// folder.
		chooseStorage(com.rl01.lib.base.R.id.phoneLayout);
		toast("存储路径设置成功！");
		assertFalse(SettingsStore.getInstanceSafe().isCacheToSdcard());
		assertTrue(StorageManager.getInstance().getDownloadPath().endsWith("/icourses/download/"));
	}

	/**
	 * Opens the storage dialog, then taps the given row in the dialog shown last.
	 */
	private void chooseStorage(int row) {
		click(setup, R.id.storage);
		ShadowDialog.getLatestDialog().findViewById(row).performClick();
	}

	@Test
	public void clearCacheEmptiesCacheFolder() throws Exception {
		StorageManager.getInstance().initDirs(); // the singleton may hold a former test's storage folder
		// A one-byte file under the root's content_img folder gives the clear something to delete.
		File img = new File(StorageManager.getInstance().getRootPath(), "content_img/a.png");
		img.getParentFile().mkdirs();
		Files.write(img.toPath(), new byte[] { 1 });
		click(setup, R.id.clear_btn);
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要清除缓存吗？", ((android.widget.TextView) confirm.findViewById(com.rl01.lib.base.R.id.text)).getText());
		confirm.getSubmitButton().performClick();
		toast("清除缓存成功!");
		// The file is deleted but its folder is kept.
		assertFalse(img.exists());
		assertTrue(img.getParentFile().isDirectory());
		// The BufferDialog that the activity created under id 1003 was shown during the clear and
		// is hidden by the time the toast appears.
		BufferDialog buffer = (BufferDialog) shadowOf(setup).getDialogById(1003);
		assertFalse(buffer.isShowing());
		assertTrue(ShadowDialog.getShownDialogs().contains(buffer));
	}

	@Test
	public void shareAboutAndDownloadRows() {
		// Share starts an SMS intent with an empty recipient and a recommendation text in
		// sms_body.
		click(setup, R.id.share);
		Intent sms = shadowOf(setup).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertEquals("我正在使用课程学习客户端学习课程，推荐你也试试：http://www.learnhub.example/open/appSpread.action",
				sms.getStringExtra("sms_body"));
		click(setup, R.id.about);
		AboutActivity about = Jobs.next(setup);
		assertEquals("版本号：1.0", text(about, R.id.about_version));
		// On this screen, clear_btn2 opens the downloads screen.
		click(setup, R.id.clear_btn2);
		assertTrue(Jobs.next(setup) instanceof DownloadActivity);
	}
}
