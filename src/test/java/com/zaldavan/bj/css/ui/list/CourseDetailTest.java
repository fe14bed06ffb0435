/*
 * Course-detail tests open the detail as a list row does: open() builds the open or shared course
 * list, finds the course, taps its row and hands the started intent to loaded(). loaded() builds
 * the detail and waits until chapters are in and d.loaded is false. It also waits until either the
 * course's progress is 5 or resources are listed. The tests cover chapters and resources, the
 * detail cache, collecting and favourites, login, share, playing and the cellular warning, and
 * queuing downloads. They also cover the screens the comment and question buttons start, and
 * server errors. setUp and logOut leave every test logged out.
 */
package com.zaldavan.bj.css.ui.list;

import com.zaldavan.bj.css.ShadowManagedDialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.BaseApplication;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.CourseDetailDao;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.model.Score;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.service.CssDownloadService;
import com.zaldavan.bj.css.ui.answer.QuestionFragmentActivity;
import com.zaldavan.bj.css.ui.collect.CollectCourseListActivity;
import com.zaldavan.bj.css.ui.comm.CommentListActivity;
import com.zaldavan.bj.css.ui.comm.ShareCommentListActivity;
import com.zaldavan.bj.css.ui.dialog.CheckOptionDialog;
import com.zaldavan.bj.css.ui.dialog.SizeWarningDialog;
import com.zaldavan.bj.css.ui.more.LoginActivity;
import com.zaldavan.bj.css.ui.player.M3U8PlayerActivity;
import com.zaldavan.bj.css.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Course detail opened from a course list row, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

	@Before
	public void setUp() {
		Jobs.server();
		BaseApplication.getInstance().setLoginUserId("");
		// Play notices are on and the collect-changed flags cleared, so each test starts from the
		// same preferences.
		UserPrefs.getInstance().setNoticePlay(true);
		CommonUtils.setCollectChangedFlags(0);
	}

	@After
	public void logOut() {
		BaseApplication.getInstance().setLoginUserId("");
	}

	/** Opens the detail the way a list row does: taps the course's row in the open or shared course list. */
	static CourseDetailActivity open(Class<? extends OpenCourseListActivity> listClass, String courseId) {
		OpenCourseListActivity list = Robolectric.buildActivity(listClass).setup().get();
		// The one-element array lets the wait's lambda record the index it found.
		int[] at = { -1 };
		Jobs.waitFor(courseId + " listed", () -> (at[0] = indexOf(list.courses, courseId)) >= 0);
		// The list view's positions run one ahead of the courses list, hence at[0] + 1.
		list.listView.getRefreshableView().performItemClick(null, at[0] + 1, 0);
		return loaded(shadowOf(list).getNextStartedActivity());
	}

	static CourseDetailActivity loaded(Intent intent) {
		CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
		Jobs.waitFor("detail loaded", () -> !d.chapters.isEmpty() && !d.loaded
				&& (d.course.getProgress() == 5 || !d.resources.isEmpty()));
		return d;
	}

	static int indexOf(List<?> courses, String courseId) {
		for (int i = 0; i < courses.size(); i++) {
			if (courseId.equals(((Resource) courses.get(i)).getResourceName())) {
				return i;
			}
		}
		return -1;
	}

	static View row(CourseDetailActivity d, int position) {
		// Children are indexed from the first visible position, so row() maps an adapter position
		// to a child; a position off screen gives null.
		return d.chapterList.getChildAt(position - d.chapterList.getFirstVisiblePosition());
	}

	static Program nextPlayed(Activity a) {
		Jobs.waitFor("player", () -> shadowOf(a).peekNextStartedActivity() != null);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(M3U8PlayerActivity.class.getName(), next.getComponent().getClassName());
		return (Program) next.getSerializableExtra("extra_ivideo");
	}

	static Dialog latestDialog(Class<? extends Dialog> cls) {
		// Only a showing dialog of that class counts, so a dismissed earlier one is not returned.
		Jobs.waitFor(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog())
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void showsCourseChaptersAndResourcesAndChapterTapLoadsItsResources() {
		CourseDetailActivity d = open(ShareCourseListActivity.class, "j201");
		assertEquals("数据结构", Jobs.text(d, R.id.course_detail_navbar_title));
		assertEquals("南方理工大学", Jobs.text(d, R.id.course_detail_school));
		assertEquals("张明", Jobs.text(d, R.id.course_detail_teacher));
		assertEquals("线性表、树、图与查找排序算法。", Jobs.text(d, R.id.name));
		assertEquals(5, d.chapters.size());
		assertEquals("第1章", text(row(d, 0).findViewById(R.id.name)));
		// On opening, only the first chapter is marked selected.
		assertTrue(row(d, 0).findViewById(R.id.name).isSelected());
		assertFalse(row(d, 1).findViewById(R.id.name).isSelected());
		assertEquals(3, d.resources.size());
		Score first = (Score) d.resources.get(0);
		assertEquals("j201_1_1", first.getUrl());
		assertEquals("第1章 第1节", first.getIcon());
		assertEquals(1, first.getCount());
		View playable = ((ListView) d.findViewById(R.id.count)).getChildAt(0);
		assertEquals(R.drawable.p_bg_2, shadowOf(playable.getBackground()).getCreatedFromResId());

		// Tapping chapter 2 replaces the resources with that chapter's.
		d.chapterList.performItemClick(row(d, 1), 1, 1);
		Jobs.waitFor("chapter 2 resources", () -> "j201_2_1".equals(((Score) d.resources.get(0)).getUrl()));
		assertEquals("j201_2", d.characterInfo.getChapterId());
		assertEquals(3, d.resources.size());
	}

	static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void secondOpenShowsTheCachedDetailWithoutRequests() {
		CourseDetailActivity first = open(ShareCourseListActivity.class, "j202");
		CourseDetailActivity again = open(ShareCourseListActivity.class, "j202");
		// The second open must add no managed dialog 100004, and its text, chapters and resources
		// must match the first.
		assertFalse("no loading dialog: nothing was requested",
				ShadowManagedDialogs.dialogs(again).containsKey(100004));
		assertEquals(Jobs.text(first, R.id.name), Jobs.text(again, R.id.name));
		assertEquals(4, again.chapters.size());
		assertEquals("j202_1", again.characterInfo.getChapterId());
		assertEquals(((Score) first.resources.get(2)).getUrl(), ((Score) again.resources.get(2)).getUrl());
	}

	@Test
	public void collectTogglesOnTheServerAndTheFavouritesTabPicksItUp() {
		Jobs.waitFor("login", Jobs.login("test@example.com", "123456")::isFinishing);
		CommonUtils.setCollectChangedFlags(0); // a login marks both favourites tabs changed
		CourseDetailActivity d = open(OpenCourseListActivity.class, "v105");
		Jobs.waitFor("collect status", () -> d.collectIcon.isEnabled());
		boolean before = d.collected;
		d.collectIcon.performClick();
		// Toggling a collect sets bit 1 of the flags.
		Jobs.waitFor("favourites marked changed", () -> (CommonUtils.getCollectChangedFlags() & 1) == 1);
		assertEquals(!before, d.collected);
		assertEquals(before ? R.drawable.course_detail_uncollected : R.drawable.course_detail_collected,
				shadowOf(d.collectIcon.getBackground()).getCreatedFromResId());

		CollectCourseListActivity favourites = Robolectric.buildActivity(CollectCourseListActivity.class).setup().get();
		// The favourites screen clears bit 1 when it refreshes, and v105 must then appear there
		// exactly when it is now collected.
		Jobs.waitFor("favourites refreshed from the server", () -> (CommonUtils.getCollectChangedFlags() & 1) == 0
				&& (indexOf(favouriteRows(favourites), "v105") >= 0) == !before);
		CourseDetailActivity again = open(OpenCourseListActivity.class, "v105");
		Jobs.waitFor("collect status", () -> again.collectIcon.isEnabled());
		assertEquals(!before, again.collected);
	}

	static List<Object> favouriteRows(CollectCourseListActivity favourites) {
		List<Object> rows = new ArrayList<>();
		View root = favourites.getSupportFragmentManager().findFragmentByTag("course").getView();
		ListAdapter adapter = ((PullToRefreshListView) root.findViewById(R.id.list_view)).getRefreshableView().getAdapter();
		// The adapter can be null before the fragment loads, so the loop then returns no rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Resource) {
				rows.add(adapter.getItem(i));
			}
		}
		return rows;
	}

	@Test
	public void collectLoggedOutOpensLogin() {
		CourseDetailActivity d = open(OpenCourseListActivity.class, "v101");
		d.collectIcon.performClick();
		// With no user logged in (setUp), collecting starts LoginActivity instead.
		assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareShowsTheListenersResultMessage() {
		CourseDetailActivity d = open(OpenCourseListActivity.class, "v101");
		d.findViewById(R.id.course_detail_navbar_share_button).performClick();
		Jobs.waitFor("share result", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playableResourceOpensThePlayerWithItsPlayUrls() {
		Jobs.network(ConnectivityManager.TYPE_WIFI);
		CourseDetailActivity d = open(ShareCourseListActivity.class, "j201");
		((ListView) d.findViewById(R.id.count)).performItemClick(null, 1, 1);
		Program p = nextPlayed(d);
		assertEquals("j201_1_21", p.getProgramId());
		assertEquals("第1章 第2节", p.getProgramName());
		assertEquals(2, p.getTags().size());
		// The first of the program's two play URLs.
		assertEquals("http://www.learning.example/video/j201_1_2/1.m3u8", ((VideoUrl) p.getTags().get(0)).getPlayUrl());
	}

	@Test
	public void onCellularThePlayWarningAsksFirstAndKeepsItsAnswer() {
		Jobs.network(ConnectivityManager.TYPE_MOBILE);
		CourseDetailActivity d = open(OpenCourseListActivity.class, "v101");
		assertEquals("第1集 唐诗宋词鉴赏", text(row(d, 0).findViewById(R.id.name)));
		// On cellular with notices on, the CheckOptionDialog appears and no activity starts until
		// OK is tapped.
		d.chapterList.performItemClick(row(d, 0), 0, 0);
		Dialog ask = latestDialog(CheckOptionDialog.class);
		assertNull(shadowOf(d).peekNextStartedActivity());
		// Ticking the box turns notices off, so the second chapter plays without asking and the
		// latest dialog stays the same one.
		ask.findViewById(R.id.check_box).performClick();
		assertFalse(UserPrefs.getInstance().isNoticePlay());
		ask.findViewById(R.id.button_ok).performClick();
		assertEquals("v101_15", nextPlayed(d).getProgramId());

		d.chapterList.performItemClick(row(d, 1), 1, 1);
		assertEquals("v101_25", nextPlayed(d).getProgramId());
		assertSame("not asked again", ask, ShadowDialog.getLatestDialog());
	}

	@Test
	public void downloadConfirmsCountAndSizeThenQueuesTheDownloads() {
		Jobs.network(ConnectivityManager.TYPE_WIFI);
		CourseDetailActivity d = open(OpenCourseListActivity.class, "v111");
		d.findViewById(R.id.course_detail_download_button).performClick();
		Dialog first = latestDialog(SizeWarningDialog.class);
		// Three files of about 0.01 to 0.09 MB, written as the regex expects.
		assertTrue(text(first.findViewById(R.id.size_description)).matches("共3个文件，大小约0\\.0[1-9]MB，确定下载吗？"));
		assertEquals(View.GONE, first.findViewById(R.id.cellular_indicator).getVisibility());
		first.findViewById(R.id.button_cancel).performClick();

		Jobs.network(ConnectivityManager.TYPE_MOBILE);
		d.findViewById(R.id.course_detail_download_button).performClick();
		// Waiting for a different dialog instance keeps the cancelled first one from being
		// mistaken for the new one.
		Jobs.waitFor("a new size dialog", () -> ShadowDialog.getLatestDialog() != first);
		Dialog confirm = latestDialog(SizeWarningDialog.class);
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.cellular_indicator).getVisibility());
		confirm.findViewById(R.id.button_ok).performClick();

		ServiceController<CssDownloadService> service = Robolectric.buildService(CssDownloadService.class).create();
		// This drains every started service intent and feeds only those for CssDownloadService to
		// a service created here.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			if (CssDownloadService.class.getName().equals(i.getComponent().getClassName())) {
				service.withIntent(i).startCommand(0, 0);
			}
		}
		DownloadInfoDao dao = new DownloadInfoDao(RuntimeEnvironment.getApplication());
		List<String> queued = new ArrayList<>();
		// Both the unfinished and finished lists are collected, so the assertion holds whichever
		// state a download has reached.
		for (Object info : dao.queryList(false)) {
			queued.add(((DownloadInfo) info).getInfoId());
		}
		for (Object info : dao.queryList(true)) {
			queued.add(((DownloadInfo) info).getInfoId());
		}
		assertTrue(queued.toString(), queued.contains("v111_15") && queued.contains("v111_35"));
	}

	@Test
	public void commentsGroupPostsAndQuestionsOpenWithTheCourse() {
		CourseDetailActivity open = open(OpenCourseListActivity.class, "v101");
		open.findViewById(R.id.course_detail_comment_button).performClick();
		Intent comments = shadowOf(open).getNextStartedActivity();
		assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
		Resource course = (Resource) comments.getSerializableExtra("extra_first");
		assertEquals("v101", course.getResourceName());
		assertEquals(5, course.getProgress());

		CourseDetailActivity shared = open(ShareCourseListActivity.class, "j201");
		shared.findViewById(R.id.course_detail_comment_button).performClick();
		Intent posts = shadowOf(shared).getNextStartedActivity();
		shared.findViewById(R.id.course_detail_question_button).performClick();
		Intent questions = shadowOf(shared).getNextStartedActivity();
		assertEquals(ShareCommentListActivity.class.getName(), posts.getComponent().getClassName());
		assertEquals(QuestionFragmentActivity.class.getName(), questions.getComponent().getClassName());
		for (Intent i : new Intent[] { posts, questions }) {
			course = (Resource) i.getSerializableExtra("extra_first");
			assertEquals("j201", course.getResourceName());
			// Intents from a shared course's detail carry the course with thumbnail "gj201".
			assertEquals("gj201", course.getThumbnail());
		}
	}

	@Test
	public void unknownCourseShowsTheServersErrorAndAReopenAsksAgain() {
		Intent intent = Jobs.detail("x404", 1);
		// The same intent is opened twice. Each time the server's error toast appears, dialog
		// 100004 is not showing, there are no chapters and nothing is cached, so the second open
		// asks the server again.
		for (int open = 0; open < 2; open++) {
			ShadowToast.reset();
			CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
			Jobs.waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowManagedDialogs.dialogs(d).get(100004).isShowing());
			assertTrue(d.chapters.isEmpty());
			assertNull(new CourseDetailDao(d).queryDetail("x404", 1));
		}
	}

	@Test
	public void serverUnreachableShowsTheServerErrorAndAReopenLoads() {
		Intent intent = Jobs.detail("j202", 1);
		ShadowToast.reset();
		// With the network down every connection is refused; finally restores it even when an
		// assertion fails.
		Browse.network(false);
		try {
			CourseDetailActivity d = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
			Jobs.waitFor("error toast", () -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(RuntimeEnvironment.getApplication().getString(com.rl01.lib.base.R.string.err_server), ShadowToast.getTextOfLatestToast());
			assertFalse(ShadowManagedDialogs.dialogs(d).get(100004).isShowing());
			assertTrue(d.chapters.isEmpty());
		} finally {
			Browse.network(true);
		}
		// The same intent loads once the network is back, since the failed open stored nothing.
		CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
		Jobs.waitFor("the detail after the server is back", () -> !again.chapters.isEmpty());
	}
}
