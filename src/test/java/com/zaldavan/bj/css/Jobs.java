package com.zaldavan.bj.css;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.support.SettingsStore;
import com.zaldavan.bj.css.cache.UserPrefs;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CourseServer;

/** What the job tests share: the replacement course server, waiting for the app's requests, list gestures. */
public final class Jobs {

	private Jobs() {
	}

	/**
	 * Starts the replacement course server (once per JVM) and drops the preference singletons a former test's
	 * application left behind.
	 */
	public static void server() {
		CourseServer.start();
		try {
			for (Class<?> c : new Class<?>[] { UserPrefs.class, SettingsStore.class }) {
				Field f = c.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The user scrolls to the last row and stops. */
	public static void scrollToEnd(PullToRefreshListView list) {
		ListView view = list.getRefreshableView();
		int total = view.getAdapter().getCount();
		list.onScroll(view, total - 1, 1, total);
		list.onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The user pulls the list down from its top and lets go. */
	public static void pull(PullToRefreshListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 810; y += 40) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 810, 0));
	}

	/** Runs the main looper, its clock moving on, until the condition holds; fails after 60 s of real time. */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
