/*
 * One test drives the open-course comment screen, reached from course v102's detail, against the
 * server that Jobs.server() prepares before each test. It posts 16 tagged comments and checks that
 * the first page shows 15 of them, newest first. Scrolling to the end loads the last one, and a
 * pull puts a newly posted comment on top. On the send screen it checks the counter, the
 * empty-content toast and the 140-character cap. After the result is handed back, the sent comment
 * must head the list.
 */
package com.zaldavan.bj.css.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An open course's comments, from its detail: list, next page, pull refresh, write and send. */
@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** The comment texts the list shows, in order. */
	static List<String> shown(CommentListActivity list) {
		// Each row is built through the adapter instead of read from laid-out children, so rows
		// off screen count too; views without comment_content are skipped.
		ListAdapter a = list.listView.getRefreshableView().getAdapter();
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			Object v = a.getView(i, null, list.listView.getRefreshableView()).findViewById(R.id.comment_content);
			if (v != null) {
				l.add(((TextView) v).getText().toString());
			}
		}
		return l;
	}

	@Test
	public void commentsListPageByPageRefreshAndASentCommentShows() throws Exception {
		// The nanoTime tag keeps this run's comments apart from any others already on v102.
		String me = Screens.newUser(), tag = "c" + System.nanoTime();
		for (int i = 0; i < 16; i++) {
			Jobs.post("addVCourseComment", "userId", me, "objC.objCourseId", "v102", "mcontent", tag + "-" + i);
		}
		CommentListActivity list = Screens.fromDetail("v102", 5, R.id.course_detail_comment_button);
		Jobs.waitFor("first page", () -> shown(list).size() == 15);
		// Newest first: index 15, the last one posted, heads the first page.
		assertEquals(tag + "-15", shown(list).get(0));
		Jobs.scrollToEnd(list.listView);
		Jobs.waitFor("next page", () -> shown(list).contains(tag + "-0"));
		// Only this run's tagged comments are counted: 15 from the first page plus 1 from the next
		// page gives 16.
		assertEquals(16, shown(list).stream().filter(s -> s.startsWith(tag)).count());

		Jobs.post("addVCourseComment", "userId", me, "objC.objCourseId", "v102", "mcontent", tag + "-pulled");
		Jobs.pull(list.listView);
		Jobs.waitFor("pull refresh", () -> shown(list).get(0).equals(tag + "-pulled"));

		list.findViewById(R.id.btn_action).performClick();
		SendCommentActivity send = Jobs.next(list);
		TextView count = send.findViewById(R.id.count_text);
		assertEquals("字数:0/140", count.getText().toString());
		send.findViewById(R.id.btn_send).performClick();
		assertEquals(send.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(send.isFinishing());
		EditText edit = send.findViewById(R.id.content_edit);
		// 141 characters are appended but only 140 are kept, so the counter reads 140/140.
		edit.append("好".repeat(141));
		assertEquals(140, edit.length());
		assertEquals("字数:140/140", count.getText().toString());
		Screens.write(send, R.id.content_edit, "讲得好 ab", R.id.btn_send);
		assertEquals("字数:5/140", count.getText().toString());
		// This waits for the send screen to finish and hands its result to the list before the new
		// top row is awaited.
		Screens.returnTo(list, send);
		Jobs.waitFor("the sent comment listed", () -> shown(list).get(0).equals("讲得好 ab"));
	}
}
