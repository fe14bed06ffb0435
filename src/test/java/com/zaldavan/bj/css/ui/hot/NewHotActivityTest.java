/*
 * One test opens the recommendations screen, whose pager first shows eight open courses with
 * titles and pictures. Tapping a page starts the course detail with that course. Switching to the
 * shared tab shows seven pages, and the reload button replaces them. A second screen then shows
 * the eight open courses with no further request. Browse.countRequests() counts requests from
 * before the first screen is built, so each count is exact.
 */
package com.zaldavan.bj.css.ui.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.Browse;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Tab 1: the server's recommended open and shared courses in a pager, reloaded, opened, cached. */
@RunWith(RobolectricTestRunner.class)
public class NewHotActivityTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	private static ViewPager pager(NewHotActivity a) {
		return a.findViewById(R.id.hot_image_pager);
	}

	/** The page the pager shows for index i, after the user swipes to it. */
	private static View page(ViewPager pager, int i) {
		// The switch is made without animation and the main looper is idled so the adapter creates
		// the page, which is tagged with its index.
		pager.setCurrentItem(i, false);
		ShadowLooper.idleMainLooper();
		return pager.findViewWithTag(i);
	}

	private static List<String> titles(ViewPager pager) {
		List<String> titles = new ArrayList<>();
		// Each page is swiped to in turn, so titles() leaves the pager on its last page.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			titles.add(((TextView) page(pager, i).findViewById(R.id.course_title)).getText().toString());
		}
		return titles;
	}

	@Test
	public void recommendedCoursesSwapReloadOpenAndComeFromCache() {
		Browse.Requests requests = Browse.countRequests();
		NewHotActivity a = Robolectric.buildActivity(NewHotActivity.class).setup().get();
		Jobs.waitFor("the open recommendations", () -> pager(a).getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("唐诗宋词鉴赏", "西方美术史", "中国哲学导论", "逻辑与批判性思维", "经济学原理", "大学物理演示实验",
				"人工智能浅谈", "急救常识"), titles(pager(a)));
		ImageView picture = page(pager(a), 0).findViewById(R.id.course_pic);
		Jobs.waitFor("the course picture", () -> picture.getDrawable() instanceof BitmapDrawable);

		page(pager(a), 2).performClick();
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The started detail carries the tapped course, v105, with progress 5.
		Resource course = (Resource) detail.getSerializableExtra("extra_first");
		assertEquals("v105", course.getResourceName());
		assertEquals(5, course.getProgress());

		a.findViewById(R.id.button_2).performClick();
		ShadowLooper.idleMainLooper();
		Jobs.waitFor("the shared recommendations", () -> pager(a).getAdapter().getCount() == 7);
		assertEquals("数据结构", titles(pager(a)).get(0));
		assertTrue(a.findViewById(R.id.button_2).isSelected());
		// Up to the shared tab, including the first screen's load, one request has been counted.
		assertEquals(1, requests.sent.get());

		View shown = page(pager(a), 0);
		a.findViewById(R.id.reload_button).performClick();
		// The old page must be detached and seven pages refilled before the count is checked.
		Jobs.waitFor("the reloaded pages", () -> shown.getParent() == null && pager(a).getAdapter().getCount() == 7);
		assertEquals(2, requests.sent.get());

		NewHotActivity again = Robolectric.buildActivity(NewHotActivity.class).setup().get();
		Jobs.waitFor("the cached recommendations", () -> pager(again).getAdapter().getCount() == 8);
		// The new screen fills eight pages while the count stays at 2.
		assertEquals(2, requests.sent.get());
	}
}
