/*
 * Exercises a question's answer list and the comment lists behind it, against the test server
 * started in setUp. Group membership, questions and replies are seeded with Jobs.post, and the
 * screens are reached from a course detail through Screens.fromDetail. Loading runs in the
 * background, so each step waits on what the adapters render. The static open and comments helpers
 * rely on QuestionListTest's tab and questions helpers to find and tap a question.
 */
package com.zaldavan.bj.css.ui.answer;

import static com.zaldavan.bj.css.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.comm.Screens;
import com.zaldavan.bj.css.ui.comm.SendCommentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A question's answers, and the question's and an answer's comments. */
@RunWith(RobolectricTestRunner.class)
public class AnswerListTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** Taps the listed question and starts its answer list. */
	static AnswerListActivity open(QuestionFragmentActivity a, String question) {
		Jobs.waitFor("the question listed", () -> QuestionListTest.questions(a).contains(question));
		ListView list = QuestionListTest.tab(a).listView.getRefreshableView();
		// The adapter index is shifted by the header count because performItemClick counts header
		// views as rows; with one header, the question at index 0 is row 1.
		int row = QuestionListTest.questions(a).indexOf(question) + list.getHeaderViewsCount();
		list.performItemClick(Screens.rows(list).get(row), row, row);
		return Jobs.next(a);
	}

	/** The comment texts the list shows, once loaded. */
	static List<String> comments(QuestionCommentListActivity c) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < c.adapter.getCount(); i++) {
			// getView builds a fresh row for each index, so the texts come from the adapter's data
			// rather than from rows currently laid out on screen.
			l.add(((TextView) c.adapter.getView(i, null, c.listView).findViewById(R.id.item_message_text)).getText().toString());
		}
		return l;
	}

	@Test
	public void aQuestionOpensItsAnswersWhereTheTeacherSendsOneAndItsTimeReadsAsADate() throws Exception {
		String asker = Screens.newUser();
		// Both the asker and user 1002 join the course group; the list is then opened as 1002, who
		// answers the asker's question.
		Jobs.post("enterCourseGroup", "userId", asker, "courseId", "j207");
		Jobs.post("enterCourseGroup", "userId", "1002", "courseId", "j207");
		QuestionListTest.ask(asker, "gj207", "何为队列？");
		Screens.signIn("1002");
		QuestionFragmentActivity a = Screens.fromDetail("j207", 1, R.id.course_detail_question_button);
		AnswerListActivity answers = open(a, "何为队列？");
		assertEquals("何为队列？", text(answers, R.id.tv_talkormyjoin));
		// tv_empty shows there are no answers yet, and the visible send bar lets this viewer
		// answer.
		assertEquals(View.VISIBLE, answers.findViewById(R.id.tv_empty).getVisibility());
		assertEquals(View.VISIBLE, answers.findViewById(R.id.rl_send).getVisibility());
		// After the answer is sent from the answer screen, the question list resumes and its first
		// row's counter must come to show one reply.
		Screens.returnTo(a, Screens.write(answers, R.id.et_send, "先进先出", R.id.tv_send));
		Jobs.waitFor("the answer counted in the list", () -> ((TextView) QuestionListTest.tab(a).adapter.getView(0, null,
				QuestionListTest.tab(a).listView).findViewById(R.id.conversation_message_count)).getText().toString().equals("评论(0) 回复(1)"));
		String time = ((TextView) QuestionListTest.tab(a).adapter.getView(0, null, QuestionListTest.tab(a).listView)
				.findViewById(R.id.item_subtitle_text)).getText().toString();
		// The time column must render as year-month-day and hour:minute with fixed digit counts,
		// not as a relative time.
		assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
	}

	@Test
	public void theQuestionsAndAnAnswersCommentsOpenAndAreAdded() throws Exception {
		String me = Screens.newUser();
		Jobs.post("enterCourseGroup", "userId", me, "courseId", "j208");
		Jobs.post("enterCourseGroup", "userId", "1002", "courseId", "j208");
		String q = QuestionListTest.ask(me, "gj208", "为何用树？");
		Jobs.post("addMCourseQAReply", "userId", "1002", "gid", "gj208", "itemId", q, "content", "查找快");
		QuestionFragmentActivity a = Screens.fromDetail("j208", 1, R.id.course_detail_question_button);
		AnswerListActivity answers = open(a, "为何用树？");
		// The send bar is hidden for this viewer, unlike in the first test where 1002 answers.
		assertEquals(View.GONE, answers.findViewById(R.id.rl_send).getVisibility());

		// Row 0 opens the question's own comments, as the title shows; row 1, tapped later, is
		// 1002's reply and opens that answer's comments.
		Screens.rows(answers.listView).get(0).performClick();
		QuestionCommentListActivity c = Jobs.next(answers);
		assertEquals("问题评论列表", text(c, R.id.pag_title));
		c.findViewById(R.id.tv_send).performClick();
		// An empty comment is refused with a toast before anything is posted.
		assertEquals(c.getString(R.string.res_contentisnull), ShadowToast.getTextOfLatestToast());
		Screens.write(c, R.id.et_send, "好问题", R.id.tv_send);
		Jobs.waitFor("the comment listed", () -> comments(c).contains("好问题"));
		c.findViewById(R.id.rl_send).performClick();
		SendCommentActivity send = Jobs.next(c);
		Screens.returnTo(c, Screens.write(send, R.id.content_edit, "补充一点", R.id.btn_send));
		// The comment sent from SendCommentActivity lists before the earlier one, so the list
		// shows the newest first.
		Jobs.waitFor("the sent comment listed", () -> comments(c).equals(List.of("补充一点", "好问题")));
		c.findViewById(R.id.img_bar_icon_left).performClick();
		Screens.returnTo(answers, c);
		assertEquals("回答(2)", text(answers, R.id.tv_count1));

		answers.listView.performItemClick(Screens.rows(answers.listView).get(1), 1, 1);
		QuestionCommentListActivity ac = Jobs.next(answers);
		Screens.write(ac, R.id.et_send, "同意", R.id.tv_send);
		Jobs.waitFor("the answer's comment listed", () -> comments(ac).equals(List.of("同意")));
	}
}
