/*
 * Drives the open-course and shared-course list screens under Robolectric and checks what the user
 * would see. The first test follows one activity through a full page of 15 rows, a second page of
 * 3 rows, the end of paging, pull-to-refresh, a row tap and the search button. It then builds a
 * second activity to show that rows appear before the request counter moves. The second test loads
 * with the network off, waits for the failure toast, and then retries from the empty view.
 */
package com.zaldavan.bj.css.ui.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.search.SearchCourseListActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tabs 2 and 3: the root category's courses, paged by the last row's orderId, refreshed, cached, opened. */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseListTest {

	/**
	 * Runs before each test, so each test starts from what Jobs.server() sets up.
	 */
	@Before
	public void setUp() {
		Jobs.server();
	}

	/**
	 * The shared-tab test passes a ShareCourseListActivity here, so that screen is a subtype of
	 * the open one and uses the same list id.
	 */
	private static PullToRefreshListView list(OpenCourseListActivity a) {
		return a.findViewById(R.id.pulltorefresh_listview);
	}

	@Test
	public void openTabPagesRefreshesOpensAndShowsCacheFirst() {
		// The counter is taken before any activity is built, and the test only compares its values
		// before and after a step.
		Browse.Requests requests = Browse.countRequests();
		OpenCourseListActivity a = Robolectric.buildActivity(OpenCourseListActivity.class).setup().get();
		PullToRefreshListView list = list(a);
		// 15 rows make a full page, so scrolling to the end of it asks for another page.
		Jobs.waitFor("the first page", () -> Browse.rows(list) == 15);
		assertEquals("唐诗宋词鉴赏", Browse.names(list).get(0));
		Jobs.scrollToEnd(list);
		// The second page brings 3 rows (18 - 15); 3 is fewer than 15, which is what stops paging
		// below.
		Jobs.waitFor("the second page", () -> Browse.rows(list) == 18);
		assertEquals(Arrays.asList("健康生活方式", "急救常识", "心理健康导论"), Browse.names(list).subList(15, 18));
		// A snapshot of the count; the scroll that follows must send nothing, so the count stays
		// equal.
		int sent = requests.sent.get();
		Jobs.scrollToEnd(list);
		assertEquals("a page under 15 ends paging", sent, requests.sent.get());
		// Pulling reloads from the first page, so the list drops from 18 rows back to 15.
		Jobs.pull(list);
		Jobs.waitFor("the refreshed first page", () -> Browse.rows(list) == 15);

		// The tap at position 2 starts the detail screen, which carries the tapped Resource under
		// extra_first.
		list.getRefreshableView().performItemClick(null, 2, 2);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		Resource course = (Resource) detail.getSerializableExtra("extra_first");
		assertEquals("v102", course.getResourceName());
		assertEquals(5, course.getProgress());
		// The title bar's right button opens search and passes the int 5 under the same key.
		a.findViewById(R.id.pag_right_button).performClick();
		Intent search = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchCourseListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(5, search.getIntExtra("extra_first", 0));

		// Taken after the refresh, so a second activity that shows rows while this count is
		// unchanged proves those rows came from the cache.
		sent = requests.sent.get();
		PullToRefreshListView again = list(Robolectric.buildActivity(OpenCourseListActivity.class).setup().get());
		Jobs.waitFor("the cached list", () -> Browse.rows(again) == 15);
		assertEquals("no request before the cached list shows", sent, requests.sent.get());
		// Paging after cached rows still asks for the page after row 15, which brings the list to
		// 18 again.
		Jobs.scrollToEnd(again);
		Jobs.waitFor("the page after the cached rows", () -> Browse.rows(again) == 18);
	}

	@Test
	public void sharedTabRetriesAfterFailure() {
		// The network is switched on again in finally, so the retry below and any later test run
		// online even if the wait times out.
		Browse.network(false);
		ShareCourseListActivity a;
		try {
			a = Robolectric.buildActivity(ShareCourseListActivity.class).setup().get();
			Jobs.waitFor("the failure", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			Browse.network(true);
		}
		// After the failure the empty view, which holds the reload button, is visible.
		assertEquals(View.VISIBLE, a.findViewById(R.id.empty).getVisibility());
		a.findViewById(R.id.reload_button).performClick();
		// With the network back, reload fetches the first 15 shared rows and hides the empty view.
		Jobs.waitFor("the shared courses", () -> Browse.rows(list(a)) == 15);
		assertEquals("数据结构", Browse.names(list(a)).get(0));
		assertEquals(View.GONE, a.findViewById(R.id.empty).getVisibility());
	}
}
