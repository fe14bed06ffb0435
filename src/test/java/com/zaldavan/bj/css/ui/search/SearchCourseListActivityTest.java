/*
 * Drives the search screen against the test server that Jobs.server() starts. It waits for the
 * keyword list, then searches by a typed word, by a keyword tap and by the IME search action. It
 * checks the result rows, the switch between the keyword and result lists, paging, and the intent
 * that opens a course detail. A Browse request counter shows that scrolling past a short page
 * sends no further request. The second test checks that tapping the trailing load-more row starts
 * no activity.
 */
package com.zaldavan.bj.css.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

/** Search: the server's keywords; a typed word, the IME action or a keyword lists the matching courses. */
@RunWith(RobolectricTestRunner.class)
public class SearchCourseListActivityTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/**
	 * Each label is read from a view the adapter builds fresh for its position, so the rows need
	 * not be laid out on screen.
	 */
	private static List<String> keywords(ListView list) {
		List<String> words = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			words.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString());
		}
		return words;
	}

	@Test
	public void searchesByWordKeywordAndImeActionAndOpensDetail() {
		Browse.Requests requests = Browse.countRequests();
		Intent start = new Intent().putExtra("extra_first", 5);
		SearchCourseListActivity a = Robolectric.buildActivity(SearchCourseListActivity.class, start).setup().get();
		ListView keywordList = a.findViewById(R.id.keyword_list);
		PullToRefreshListView results = a.findViewById(R.id.listView);
		EditText input = a.findViewById(R.id.text);
		Jobs.waitFor("the keywords", () -> keywordList.getAdapter().getCount() > 0);
		assertEquals(Arrays.asList("唐诗", "历史", "经济学", "物理", "心理"), keywords(keywordList));

		input.setText("理");
		a.findViewById(R.id.search_button).performClick();
		Jobs.waitFor("the matching courses", () -> Browse.rows(results) > 0);
		// The search button lists the five courses whose names contain 理, in the server's order,
		// and hides the keyword list.
		assertEquals(Arrays.asList("经济学原理", "管理学基础", "个人理财", "大学物理演示实验", "心理健康导论"), Browse.names(results));
		assertEquals(View.GONE, keywordList.getVisibility());
		// Five results, fewer than a page of 15, mark the last page, so scrolling to the end must
		// leave the request count unchanged.
		int sent = requests.sent.get();
		Jobs.scrollToEnd(results);
		assertEquals("a page under 15 is the last", sent, requests.sent.get());
		results.getRefreshableView().performItemClick(null, 2, 2);
		// The tapped course goes to the detail screen as a Resource under extra_first.
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("v110", ((Resource) detail.getSerializableExtra("extra_first")).getResourceName());

		// Back from the results restores the keyword list, hides the results and clears the input.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, keywordList.getVisibility());
		assertEquals(View.GONE, results.getVisibility());
		assertEquals("", input.getText().toString());

		// The keyword at index 3, 物理, matches a single course.
		keywordList.performItemClick(null, 3, 3);
		Jobs.waitFor("the keyword's courses", () -> Browse.rows(results) == 1);
		assertEquals(Arrays.asList("大学物理演示实验"), Browse.names(results));

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		input.setText("历史");
		// The IME search action submits like the button; 历史 matches no course, so the empty group
		// shows and no rows remain.
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Jobs.waitFor("the empty result", () -> a.findViewById(R.id.group_empty).getVisibility() == View.VISIBLE);
		assertEquals(0, Browse.rows(results));
	}

	@Test
	public void theLoadMoreRowOpensNothing() {
		SearchCourseListActivity a = Robolectric.buildActivity(SearchCourseListActivity.class).setup().get();
		ListView results = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
		((EditText) a.findViewById(R.id.text)).setText("理");
		Jobs.scrollToEnd(a.findViewById(R.id.listView));
		// The adapter's last item is the load-more row that the scroll adds, and tapping it must
		// start nothing.
		results.performItemClick(null, results.getAdapter().getCount() - 1, 0);
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
