package com.zaldavan.bj.css;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.SettingsStore;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;
import com.zaldavan.bj.css.ui.more.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.CourseServer;

/** What the job tests share: the replacement course server, waiting for the app's requests, list gestures, screens. */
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

	/** Posts a form to the course server's /open/<action>.action, as another device of a user would; returns the answer. */
	public static JSONObject post(String action, String... kv) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.learning.example/open/" + action + ".action").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** The device's network: a ConnectivityManager type, or -1 for none; the app reads it as on a connectivity change. */
	public static void network(int type) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		AppUtils.getNetworkType(app);
	}

	/** The user types the account and password on a new login screen and taps login; returns the screen (it closes when logged in). */
	public static LoginActivity login(String account, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account)).setText(account);
		((EditText) login.findViewById(R.id.pwd)).setText(pwd);
		login.findViewById(R.id.login_button).performClick();
		return login;
	}

	/** Builds the screen the activity started last (of the class the caller takes it for). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("a screen is started", intent);
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return (T) Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text the screen's view shows. */
	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** What a course list row starts: the course's detail, with the course (id and subjectType) under "extra_first". */
	public static Intent detail(String courseId, int type) {
		Resource course = new Resource();
		course.setResourceName(courseId);
		course.setProgress(type);
		return new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("extra_first", course);
	}

	/** Saves what the screen shows as a PNG file. */
	public static void screenshot(Activity activity, String file) throws Exception {
		View v = activity.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file);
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
