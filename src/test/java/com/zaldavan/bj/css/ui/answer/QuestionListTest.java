/*
 * Exercises a course's question list. Each tab of QuestionFragmentActivity swaps in a new
 * QuestionFragment under the tag "fragment", and the data comes from the test server started in
 * setUp. Groups, questions and replies are seeded with Jobs.post. A viewer outside the group gets
 * a join dialog, or a notice after cancelling it, and joining shows the send bar. The show helper
 * taps a tab and waits for the replacement fragment to finish loading, and questions reads the
 * texts through the adapter; AnswerListTest reuses tab, questions and ask.
 */
package com.zaldavan.bj.css.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.rl01.lib.base.dialog.ConfirmDialog;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.ui.comm.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A course's questions from its detail: the four tabs, joining the group, asking. */
@RunWith(RobolectricTestRunner.class)
public class QuestionListTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** The shown tab's fragment. */
	static QuestionFragment tab(QuestionFragmentActivity a) {
		return (QuestionFragment) a.getSupportFragmentManager().findFragmentByTag("fragment");
	}

	/** The question texts the shown tab lists, once its answer is in. */
	static List<String> questions(QuestionFragmentActivity a) {
		List<String> l = new ArrayList<>();
		QuestionFragment f = tab(a);
		// The null checks let the helper be polled before the fragment or its adapter exists,
		// returning an empty list instead of failing inside the wait.
		for (int i = 0; f != null && f.adapter != null && i < f.adapter.getCount(); i++) {
			l.add(((TextView) f.adapter.getView(i, null, f.listView).findViewById(R.id.item_message_text)).getText().toString());
		}
		return l;
	}

	/** Posts a question to the group as the user; returns its id. */
	static String ask(String user, String gid, String text) throws Exception {
		// The server returns the new question's id in uuid, which later replies pass as itemId.
		return Jobs.post("addMCourseQuestion", "userId", user, "gid", gid, "content", text).getString("uuid");
	}

	/** Shows the tab and waits until it has listed questions (or shown it has none). */
	static List<String> show(QuestionFragmentActivity a, int tab) {
		QuestionFragment shown = tab(a);
		a.findViewById(tab).performClick();
		// The wait needs a different fragment instance than before the tap, so the old tab's list
		// cannot satisfy it. An empty tab counts as loaded once loading_more_view is visible with
		// no items.
		Jobs.waitFor("the tab's questions", () -> tab(a) != shown && tab(a).adapter != null && !tab(a).refreshing
				&& (!tab(a).items.isEmpty() || tab(a).rootView.findViewById(R.id.loading_more_view).getVisibility() == View.VISIBLE));
		return questions(a);
	}

	@Test
	public void notInGroupTheDialogJoinsThenTabsListByStatusPageByPage() throws Exception {
		String other = Screens.newUser(), tag = "q" + System.nanoTime();
		Jobs.post("enterCourseGroup", "userId", other, "courseId", "j205");
		Jobs.post("enterCourseGroup", "userId", "1002", "courseId", "j205");
		String answered = null;
		// Sixteen questions are one more than the first page of 15, so the second page holds only
		// the oldest, tag-0; the last asked, tag-15, is the one answered.
		for (int i = 0; i < 16; i++) {
			answered = ask(other, "gj205", tag + "-" + i);
		}
		Jobs.post("addMCourseQAReply", "userId", "1002", "gid", "gj205", "itemId", answered, "content", "答");
		// A new user who has not joined the group opens the list, which brings up the join dialog.
		Screens.newUser();
		QuestionFragmentActivity a = Screens.fromDetail("j205", 1, R.id.course_detail_question_button);
		Jobs.waitFor("the join dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals(View.GONE, a.findViewById(R.id.rl_send).getVisibility());
		ShadowDialog.getLatestDialog().findViewById(com.rl01.lib.base.R.id.submitBtn).performClick();
		Jobs.waitFor("joined, all questions", () -> questions(a).size() == 15);
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_send).getVisibility());
		// The list is newest first, so tag-15 leads page one.
		assertEquals(tag + "-15", questions(a).get(0));
		Jobs.scrollToEnd(tab(a).listView);
		Jobs.waitFor("the next page", () -> questions(a).size() == 16 && questions(a).get(15).equals(tag + "-0"));

		List<String> open = show(a, R.id.btn_2);
		// btn_2 holds other questions but not the answered tag-15, and btn_3 holds only tag-15.
		// btn_4 is empty for this new user, while in the asking test it holds that user's own
		// question.
		assertTrue(open.contains(tag + "-14") && !open.contains(tag + "-15"));
		assertEquals(List.of(tag + "-15"), show(a, R.id.btn_3));
		assertEquals(List.of(), show(a, R.id.btn_4));
	}

	@Test
	public void notInGroupCancelLeavesTheNoticeWhoseButtonJoins() throws Exception {
		Screens.newUser();
		QuestionFragmentActivity a = Screens.fromDetail("j209", 1, R.id.course_detail_question_button);
		Jobs.waitFor("the join dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		ShadowDialog.getLatestDialog().findViewById(com.rl01.lib.base.R.id.cancelBtn).performClick();
		// Cancelling leaves the user outside the group, and the fragment shows a notice whose
		// tv_talkormyjoin button still joins.
		View notice = tab(a).rootView.findViewById(R.id.item_message_text);
		assertEquals(View.VISIBLE, notice.getVisibility());
		tab(a).rootView.findViewById(R.id.tv_talkormyjoin).performClick();
		Jobs.waitFor("joined", () -> notice.getVisibility() == View.GONE && a.findViewById(R.id.rl_send).getVisibility() == View.VISIBLE);
	}

	@Test
	public void notInGroupTheJoinDialogJoinsAfterARotation() throws Exception {
		Screens.newUser();
		Intent shown = Screens.fromDetail("j209", 1, R.id.course_detail_question_button).getIntent();
		ActivityController<QuestionFragmentActivity> c = Robolectric.buildActivity(QuestionFragmentActivity.class, shown).setup();
		// The join dialog is a DialogFragment found by the tag "1002". After recreate builds a new
		// activity instance, it is looked up again by that tag, and its button must still join.
		Jobs.waitFor("the join dialog", () -> c.get().getSupportFragmentManager().findFragmentByTag("1002") != null);
		QuestionFragmentActivity a = c.recreate().get();
		((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("1002")).getDialog().findViewById(com.rl01.lib.base.R.id.submitBtn).performClick();
		Jobs.waitFor("joined", () -> a.findViewById(R.id.rl_send).getVisibility() == View.VISIBLE);
	}

	@Test
	public void askSendsAQuestionThatLists() throws Exception {
		String me = Screens.newUser();
		Jobs.post("enterCourseGroup", "userId", me, "courseId", "j206");
		QuestionFragmentActivity a = Screens.fromDetail("j206", 1, R.id.course_detail_question_button);
		Jobs.waitFor("the send button", () -> a.findViewById(R.id.rl_send).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.rl_send).performClick();
		SendQuestionActivity send = Jobs.next(a);
		TextView count = send.findViewById(R.id.preference_count);
		// The counter starts at 0 of 140 and counts characters, so it reads 5 after the
		// five-character question is typed.
		assertEquals("字数:0/140", count.getText().toString());
		send.findViewById(R.id.common_right_button).performClick();
		// An empty question is refused with a toast before any screen change.
		assertEquals("问题不能为空", ShadowToast.getTextOfLatestToast());
		Screens.write(send, R.id.comments_content_edit, "什么是栈？", R.id.common_right_button);
		assertEquals("字数:5/140", count.getText().toString());
		Screens.returnTo(a, send);
		Jobs.waitFor("the sent question listed", () -> questions(a).contains("什么是栈？"));
		assertEquals(List.of("什么是栈？"), show(a, R.id.btn_4));
	}
}
