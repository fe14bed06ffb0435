package com.zaldavan.bj.css;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the app from the manifest's launcher (README: the start command) against the replacement course server:
 * waits past the splash, prints what the
 * home screen and its first tab show and saves the first tab's screenshot as target/home.png. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		Jobs.server();
		Activity home = StartTest.startHome();
		System.out.println("activity: " + home.getClass().getName());
		Activity first = null;
		for (int i = 0; i < 5; i++) {
			TabHost.TabSpec spec = StartTest.tab(home, i);
			Intent content = shadowOf(spec).getContentAsIntent();
			System.out.println("tab: " + texts(shadowOf(spec).getIndicatorAsView()) + "-> " + content.getComponent().getShortClassName());
			if (first == null) {
				first = Robolectric.buildActivity(StartTest.activityClass(content), content).setup().get();
			}
		}
		final Activity tab = first;
		Jobs.waitFor("the recommended courses", () -> texts(tab.getWindow().getDecorView()).split("\\[").length > 5);
		System.out.println("first tab " + first.getClass().getSimpleName() + " shows: " + texts(first.getWindow().getDecorView()));
		Jobs.screenshot(first, "target/home.png");
	}

	static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			return t.length() > 0 ? "[" + t + "] " : "";
		}
		StringBuilder b = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				b.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return b.toString();
	}
}
