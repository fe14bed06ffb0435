package com.zaldavan.bj.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.zaldavan.bj.css.ui.home.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start: the manifest's launcher shows its splash, then opens the home screen with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the launcher activity, waits past the splash and returns the home activity it opens. */
	static Activity startHome() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity welcome = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertNotNull("the splash opens the next screen", next);
		return Robolectric.buildActivity(activityClass(next), next).setup().get();
	}

	static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}

	/** The tab host the home layout holds (Robolectric's TabActivity.getTabHost() returns another one). */
	static TabHost tabHost(Activity home) {
		return (TabHost) home.findViewById(android.R.id.tabhost);
	}

	/** Tab i (0 to 4) of the home screen: its tag is the id of its title string. */
	static TabHost.TabSpec tab(Activity home, int i) {
		return shadowOf(tabHost(home)).getSpecByTag(String.valueOf(home.getResources().getIdentifier(
				"tab_title_" + (i + 1), "string", home.getPackageName())));
	}

	@Test
	public void launcherOpensHomeWithFiveTabs() throws Exception {
		Activity home = startHome();
		assertEquals(HomeActivity.class, home.getClass());
		String[] titles = { "推荐", "公开课", "共享课", "收藏", "设置" };
		String[] screens = { "NewHotActivity", "OpenCourseListActivity", "ShareCourseListActivity",
				"CollectCourseListActivity", "SetupActivity" };
		for (int i = 0; i < 5; i++) {
			TabHost.TabSpec spec = tab(home, i);
			TextView title = (TextView) shadowOf(spec).getIndicatorAsView().findViewById(com.rl01.lib.base.R.id.tab_text);
			assertEquals(titles[i], title.getText().toString());
			Intent content = shadowOf(spec).getContentAsIntent();
			assertEquals(screens[i], activityClass(content).getSimpleName());
			Activity screen = Robolectric.buildActivity(activityClass(content), content).setup().get();
			assertNotNull(screen.findViewById(com.rl01.lib.base.R.id.pag_title));
		}
	}
}
