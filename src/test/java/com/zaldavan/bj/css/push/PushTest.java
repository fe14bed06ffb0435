/*
 * Sends the push service's broadcast actions through the manifest's receiver and checks which
 * screens they open. Message and receive broadcasts open none, while a notification click opens
 * PushActivity with the decoded title and text. A click with noticeType 1 makes PushActivity ask
 * the course server for the version. It then either starts the upgrade screen or shows a toast
 * saying the app is current. setUp starts the server before each test, and click idles the main
 * looper so the receiver has run before the started activity is read.
 */
package com.zaldavan.bj.css.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rl01.lib.base.model.CacheItem;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.more.UpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Push: the manifest's push receiver takes the push service's broadcasts; a notice click opens PushActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The prefix of every push action; each broadcast appends its own suffix, such as MESSAGE,
	 * RECEIVE or notification.CLICK.
	 */
	private static final String PUSH = "com.baidu.android.pushservice.action.";

	private Application app;

	/**
	 * Runs before each test so that every test has the course server and a current application
	 * handle.
	 */
	@Before
	public void setUp() {
		Jobs.server();
		app = RuntimeEnvironment.getApplication();
	}

	/** Sends a notification click with the given custom content; returns the screen it opens. */
	private Intent click(String title, String content, String custom) {
		app.sendBroadcast(new Intent(PUSH + "notification.CLICK").putExtra("notification_title", title)
				.putExtra("notification_content", content).putExtra("extra_extra_custom_content", custom));
		// Idling runs the receiver, and the activity it started is then taken from the
		// application's shadow.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void noticeClickShowsTitleAndText() {
		app.sendBroadcast(new Intent(PUSH + "MESSAGE").putExtra("message_string", "m"));
		app.sendBroadcast(new Intent(PUSH + "RECEIVE").putExtra("method", "bind").putExtra("content", "{}".getBytes()));
		// The content is form-encoded: the percent sequences decode to Chinese text and the plus
		// sign to a space, giving the text asserted below.
		Intent shown = click("新课上线", "%E6%AC%A2%E8%BF%8E+%E5%AD%A6%E4%B9%A0", "{\"noticeType\":2}");
		assertEquals(PushActivity.class.getName(), shown.getComponent().getClassName());
		// The click's activity was already taken, so a second one could only have come from the
		// message or receive broadcast.
		assertNull("message and receive open no screen", shadowOf(app).getNextStartedActivity());
		PushActivity screen = Robolectric.buildActivity(PushActivity.class, shown).setup().get();
		assertEquals("新课上线", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertEquals("欢迎 学习", ((TextView) screen.findViewById(R.id.text)).getText().toString());
		assertEquals("通知", ((TextView) screen.findViewById(com.rl01.lib.base.R.id.pag_title)).getText().toString());
		// For a plain notice (noticeType 2) the notice container must stay visible.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.container).getVisibility());
		// Custom content that is not valid JSON must still open a notice, with extra_type 0, the
		// plain kind, rather than failing.
		assertEquals("bad custom content shows the plain notice", 0, click("t", "c", "{bad").getIntExtra("extra_type", -1));
	}

	@Test
	public void versionNoticeOpensUpgradeWhenServerIsNewer() {
		PushActivity screen = Robolectric.buildActivity(PushActivity.class, click("t", "c", "{\"noticeType\":1}")).setup().get();
		// For a version notice the container is hidden, since the screen only checks the version.
		assertEquals(View.GONE, screen.findViewById(R.id.container).getVisibility());
		// The screen finishes once it has handled the server's answer, so finishing marks the
		// point where the started activity can be read.
		Jobs.waitFor("the version answer", screen::isFinishing);
		Intent upgrade = shadowOf(screen).getNextStartedActivity();
		assertEquals(UpgradeActivity.class.getName(),
				app.getPackageManager().resolveActivity(upgrade, 0).activityInfo.name);
		CacheItem version = (CacheItem) upgrade.getSerializableExtra("version");
		// The version item carries type 1, the server's version name 1.1.0 in its url field, and
		// an .apk file name as its key.
		assertEquals(1, version.getType());
		assertEquals("1.1.0", version.getUrl());
		assertTrue(version.getKey().endsWith(".apk"));
	}

	@Test
	public void versionNoticeShowsLatestWhenAppIsCurrent() {
		// With the installed versionCode raised to 2, the server's version is not newer, so no
		// upgrade opens and the up-to-date toast shows instead.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		PushActivity screen = Robolectric.buildActivity(PushActivity.class, click("t", "c", "{\"noticeType\":1}")).setup().get();
		Jobs.waitFor("the version answer", screen::isFinishing);
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(app.getString(R.string.update_is_latest), ShadowToast.getTextOfLatestToast());
	}
}
