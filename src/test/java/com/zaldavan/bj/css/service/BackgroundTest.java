/*
 * Checks under Robolectric that the app's background pieces start the right services. A repeating
 * alarm and a ten-second starter each launch MessageService flagged as from the alarm.
 * BackgroundService's connectivity receiver pauses and resumes CssDownloadService, and a mount
 * receiver rebroadcasts card changes. Each test runs the main looper before reading the shadow
 * application's started-service queue, because broadcasts and handler posts are delivered only
 * when the looper runs. setUp empties that queue so that starts from one test don't carry into the
 * next.
 */
package com.zaldavan.bj.css.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.rl01.lib.base.support.StorageManager;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.cache.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** Background: the message alarm and starter, the network receiver of BackgroundService, the storage mount receiver. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).clearStartedServices();
	}

	/** The next service started, as "Class" or "Class:action_type", after the broadcasts are delivered. */
	private String next() {
		// Idling delivers pending broadcasts first; without it the queue could still be empty and
		// the method would return null even when a start is due.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		if (started == null) {
			return null;
		}
		String name = started.getComponent().getShortClassName();
		// The suffix separates a plain start from one carrying an action code, so
		// ".service.CssDownloadService" and ".service.CssDownloadService:8" compare as different
		// strings.
		return started.hasExtra("action_type") ? name + ":" + started.getIntExtra("action_type", 0) : name;
	}

	private void assertMessageService() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("from_alarm", false));
	}

	@Test
	public void messageAlarmStartsMessageService() {
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// No test step schedules anything, so the single alarm found here was registered when the
		// application started; 300000 ms is five minutes.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(300000, alarm.getIntervalMs());
		alarms.fireAlarm(alarm);
		assertMessageService();
	}

	@Test
	public void starterBroadcastsEveryTenSeconds() {
		// Nine seconds give no start and the tenth gives the first one; ten more seconds give the
		// next, which shows a fixed ten-second period.
		ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
		assertNull(next());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertMessageService();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertMessageService();
	}

	private void network(int type) {
		// Jobs.network is called before the broadcast is sent, so the receiver sees the new type
		// when the looper delivers the connectivity action.
		Jobs.network(type);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void networkLossPausesAndWifiResumesDownloads() {
		Robolectric.buildService(BackgroundService.class).create();
		// With the app status false the receiver acts; the last step sets it true and shows that a
		// wifi broadcast then starts nothing.
		UserPrefs.getInstance().setAppStatus(false);
		network(-1);
		// Losing the network gives exactly one start, with action_type 8. Wifi then gives two
		// starts in order: a plain one, then one with action_type 4.
		assertEquals(".service.CssDownloadService:8", next());
		assertNull(next());
		network(ConnectivityManager.TYPE_WIFI);
		assertEquals(".service.CssDownloadService", next());
		assertEquals(".service.CssDownloadService:4", next());
		network(ConnectivityManager.TYPE_MOBILE);
		assertNull("a mobile network resumes nothing", next());
		UserPrefs.getInstance().setAppStatus(true);
		network(ConnectivityManager.TYPE_WIFI);
		assertNull("nothing resumes once the user has left the app", next());
	}

	@Test
	public void mountChangesAreReported() {
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
		app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		List<Boolean> reports = new ArrayList<Boolean>();
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			// The shadow records every broadcast, including the two sent here, so only the
			// card-change action is kept; its status extra is true for the mount and false for the
			// unmount, in send order.
			if (StorageManager.SDCARD_CHANGED_ACTION.equals(sent.getAction())) {
				reports.add(sent.getBooleanExtra("status", false));
			}
		}
		assertEquals("[true, false]", reports.toString());
	}
}
