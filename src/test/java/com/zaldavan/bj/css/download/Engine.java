package com.zaldavan.bj.css.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.rl01.lib.base.support.StorageManager;
import com.rl01.lib.base.ui.FragmentViewPagerAdapter;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.dialog.SizeWarningDialog;
import com.zaldavan.bj.css.ui.download.DownloadActivity;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * What the media job tests share: a mounted card with free space, the course detail, and the app's
 * services run as Android runs them (each started intent goes to one live service); download threads can be held
 * after they report state 2, so a test can act on a running download.
 */
public final class Engine {

	public final Application app = RuntimeEnvironment.getApplication();
	private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
	private CountDownLatch gate = new CountDownLatch(0);

	public Engine() throws Exception {
		Jobs.server();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		StorageManager.getInstance().initDirs();
		// a download thread notifies the provider three times before its transfer: error flag, state 2, file size
		Map<Thread, Integer> seen = new ConcurrentHashMap<>();
		app.getContentResolver().registerContentObserver(DownloadInfoDao.CONTENT_URI, true, new ContentObserver(null) {
			@Override
			public void onChange(boolean self) {
				if (Looper.myLooper() != Looper.getMainLooper() && seen.merge(Thread.currentThread(), 1, Integer::sum) == 3) {
					try {
						gate.await();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		});
	}

	public void hold() {
		gate = new CountDownLatch(1);
	}

	public void release() {
		// a pause's or cancel's closer has run before the held transfer opens its connection, else it may close that one
		Jobs.waitFor("the connection closers", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectionCloser));
		gate.countDown();
	}

	/** Delivers the started service intents, as Android does, until none is left. */
	@SuppressWarnings("unchecked")
	public void pump() {
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) {
			try {
				Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
				services.computeIfAbsent(c, k -> Robolectric.buildService(c).create()).withIntent(i).startCommand(0, 1);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Runs the main looper and the services until the condition holds. */
	public void waitFor(String what, BooleanSupplier condition) {
		Jobs.waitFor(what, () -> {
			pump();
			return condition.getAsBoolean();
		});
	}

	/** Opens the detail of an open course and waits for its chapters. */
	public CourseDetailActivity detail(String courseId) {
		CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, Jobs.detail(courseId, 5)).setup().get();
		ListView chapters = (ListView) d.findViewById(R.id.entity);
		waitFor("the chapters", () -> chapters.getAdapter().getCount() > 0);
		return d;
	}

	/** Queues the packages of an open course from its detail (download button, size dialog) while there is no network. */
	public void queue(String courseId) {
		Jobs.network(-1);
		detail(courseId).findViewById(R.id.course_detail_download_button).performClick();
		waitFor("the size dialog", () -> ShadowDialog.getLatestDialog() instanceof SizeWarningDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		pump();
	}

	/** The list of the download screen's tab i (0 unfinished, 1 finished). */
	public static ListView tab(DownloadActivity a, int i) {
		return (ListView) ((FragmentViewPagerAdapter) ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter()).getItem(i)
				.getView().findViewById(R.id.listview);
	}

	/** A download task of the given type for url into the download folder, as the download service makes it. */
	public DownloadTask task(String url, int type) {
		DownloadInfo info = new DownloadInfo();
		info.setUrl(url);
		info.setLocalUrl(DownloadServiceHelper.buildLocalPath(url));
		info.setType(type);
		return new DownloadTask(info, new DownloadInfoDao(app));
	}

	public static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	public static byte[] fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}
}
