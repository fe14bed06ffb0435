/*
 * Covers the favourites tab. It shows a login button until a user id is set, then a fragment
 * tagged "course" that lists the user's favourite courses in pages of 15. Accounts and favourites
 * are created on the server with Jobs.post. Browse counts the app's requests, so a test can assert
 * that a step sent none or wait until they settle. tearDown clears the login user id and the
 * collect-changed flags, which are app-wide and would otherwise carry into later tests.
 */
package com.zaldavan.bj.css.ui.collect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.list.Browse;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;
import com.zaldavan.bj.css.ui.list.OpenCourseListActivity;
import com.zaldavan.bj.css.ui.more.LoginActivity;
import com.zaldavan.bj.css.util.CommonUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Tab 4: the login gate, then the user's open and shared favourites: listed, paged, refreshed, removed. */
@RunWith(RobolectricTestRunner.class)
public class CollectCourseListActivityTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** Logs out, as the settings screen does, so that no later test finds this user's session. */
	@After
	public void tearDown() {
		BaseApplication.getInstance().setLoginUserId("");
		CommonUtils.setCollectChangedFlags(0);
	}

	/** A new account (login name, password 123456), so that the favourites are this test's own; returns its user id. */
	static String newUser(String name, String... courses) throws Exception {
		// register returns the new userId, and each course is then added with operType 0, the same
		// value both tests use to add a favourite.
		String user = Jobs.post("register", "loginName", name, "password", "MTIzNDU2").getString("userId");
		for (String course : courses) {
			Jobs.post("addCollCourse", "userId", user, "courseId", course, "operType", "0");
		}
		return user;
	}

	private static PullToRefreshListView list(CollectCourseListActivity a) {
		// The list lives inside the "course" fragment's view, so this helper works only after that
		// fragment is added; the login test's first wait checks for the fragment before calling
		// it.
		return a.getSupportFragmentManager().findFragmentByTag("course").getView().findViewById(R.id.list_view);
	}

	@Test
	public void loginGateThenFavouritesListPageRefreshAndRemove() throws Exception {
		Browse.Requests requests = Browse.countRequests();
		BaseApplication.getInstance().setLoginUserId("");
		ActivityController<CollectCourseListActivity> tab = Robolectric.buildActivity(CollectCourseListActivity.class).setup();
		CollectCourseListActivity a = tab.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.collect_login_button).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.css_container).getVisibility());
		a.findViewById(R.id.collect_login_button).performClick();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		String name = "j5" + System.nanoTime() + "@example.com";
		String user = newUser(name, "v101", "v102", "v103", "v104", "v105", "v106", "v107", "v108", "v109", "v110", "v111",
				"v112", "v113", "v114", "v115", "v116", "j201", "j202");
		// The tab is paused while LoginActivity runs and resumed afterwards, so its resume step
		// sees the new login and loads the list.
		tab.pause();
		LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) l.findViewById(R.id.account)).setText(name);
		((EditText) l.findViewById(R.id.pwd)).setText("123456");
		l.findViewById(R.id.login_button).performClick();
		Jobs.waitFor("the login", l::isFinishing);
		tab.resume();
		// Eighteen favourites were added: the sixteen v courses fill the open list, 15 rows and
		// then 16 after paging, and the two j courses later fill the shared list.
		Jobs.waitFor("the open favourites", () -> a.getSupportFragmentManager().findFragmentByTag("course") != null
				&& Browse.rows(list(a)) == 15);
		assertEquals("唐诗宋词鉴赏", Browse.names(list(a)).get(0));
		Jobs.scrollToEnd(list(a));
		Jobs.waitFor("the next page", () -> Browse.rows(list(a)) == 16);
		assertEquals("健康生活方式", Browse.names(list(a)).get(15));
		// The second page held one row, fewer than 15, so scrolling to the end again must send no
		// request.
		int sent = requests.sent.get();
		Jobs.scrollToEnd(list(a));
		assertEquals("a page under 15 ends paging", sent, requests.sent.get());

		a.findViewById(R.id.header_select).performClick();
		assertEquals("完成", ((TextView) a.findViewById(R.id.pag_left_text)).getText().toString());
		View row = list(a).getRefreshableView().getAdapter().getView(1, null, list(a).getRefreshableView());
		assertEquals(R.drawable.btn_unselect, shadowOf(row.findViewById(R.id.iv_cbox).getBackground()).getCreatedFromResId());
		// In edit mode, tapping a row's box removes that favourite at once: the rows go from 16 to
		// 15 and the first name changes.
		row.findViewById(R.id.iv_cbox).performClick();
		assertEquals(15, Browse.rows(list(a)));
		assertEquals("中国古代小说", Browse.names(list(a)).get(0));
		// settle waits for the app's pending requests, so the server query that follows sees the
		// removal.
		requests.settle();
		assertEquals(15, Jobs.post("dirCollCourse", "userId", user, "subjectType", "5", "pageSize", "20").getJSONArray("courses").length());

		a.findViewById(R.id.top_option_second).performClick();
		Jobs.waitFor("the shared favourites", () -> Browse.rows(list(a)) == 2);
		// A favourite added on the server only shows after header_refresh, which grows the shared
		// list from 2 to 3 with the new course last.
		Jobs.post("addCollCourse", "userId", user, "courseId", "j203", "operType", "0");
		a.findViewById(R.id.header_refresh).performClick();
		Jobs.waitFor("the refreshed shared favourites", () -> Browse.rows(list(a)) == 3);
		assertEquals("计算机网络", Browse.names(list(a)).get(2));

		sent = requests.sent.get();
		// A fresh tab instance shows the 15 open favourites, already without the removed course,
		// before sending any request.
		CollectCourseListActivity again = Robolectric.buildActivity(CollectCourseListActivity.class).setup().get();
		Jobs.waitFor("the cached favourites", () -> Browse.rows(list(again)) == 15);
		assertEquals("中国古代小说", Browse.names(list(again)).get(0));
		assertEquals("no request before the cached list shows", sent, requests.sent.get());
	}

	@Test
	public void courseCollectedInDetailShowsWhenTabComesBack() throws Exception {
		Browse.Requests requests = Browse.countRequests();
		String user = newUser("j5" + System.nanoTime() + "@example.com", "v102");
		BaseApplication.getInstance().setLoginUserId(user);
		CommonUtils.setCollectChangedFlags(17);
		ActivityController<CollectCourseListActivity> tab = Robolectric.buildActivity(CollectCourseListActivity.class).setup();
		Jobs.waitFor("the favourite", () -> Browse.rows(list(tab.get())) == 1);
		tab.pause();

		OpenCourseListActivity open = Robolectric.buildActivity(OpenCourseListActivity.class).setup().get();
		PullToRefreshListView courses = open.findViewById(R.id.pulltorefresh_listview);
		Jobs.waitFor("the open courses", () -> Browse.rows(courses) > 0);
		courses.getRefreshableView().performItemClick(null, 1, 1);
		ActivityController<CourseDetailActivity> detail = Robolectric.buildActivity(CourseDetailActivity.class,
				shadowOf(open).getNextStartedActivity()).setup();
		requests.settle();
		// Starring the course in the detail adds it as a favourite, and settle makes sure the add
		// has reached the server before the tab resumes.
		detail.get().findViewById(R.id.course_detail_navbar_star_button).performClick();
		requests.settle();
		detail.pause();
		// Resuming the tab reloads it with the new favourite, giving two rows in the order checked
		// below.
		tab.resume();
		Jobs.waitFor("the collected course", () -> Browse.rows(list(tab.get())) == 2);
		assertEquals(Arrays.asList("中国古代小说", "唐诗宋词鉴赏"), Browse.names(list(tab.get())));
	}
}
