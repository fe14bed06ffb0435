/*
 * Starts a demo activity, prints its visible view tree with each TextView's text, and saves a
 * screenshot under target through Jobs.screenshot. Native graphics mode and fixed screen
 * qualifiers make the saved pixels real and of a set size.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.demo.supportv4fragment.MainActivity2;
import com.zaldavan.bj.css.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts a demo, prints its visible views and saves target/&lt;demo&gt;.png.
 * mvn -q test -Dtest=ShowDemo#shareDemo (or #statDemo)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowDemo {

	@Test
	public void shareDemo() throws Exception {
		show(Robolectric.setupActivity(MainActivity.class), "share-demo");
	}

	@Test
	public void statDemo() throws Exception {
		show(Robolectric.setupActivity(MainActivity2.class), "stat-demo");
	}

	/**
	 * Prints the tree from the window's decor view, so the system bars' views appear along with
	 * the demo's content.
	 */
	private static void show(Activity activity, String name) throws Exception {
		print(activity.getWindow().getDecorView(), "");
		Jobs.screenshot(activity, "target/" + name + ".png");
	}

	private static void print(View view, String indent) {
		// A view that is not visible is skipped together with its whole subtree, so only what the
		// screen shows is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level down adds two spaces of indent, so the printout mirrors the view
				// hierarchy.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
