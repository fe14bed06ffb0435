/*
 * Three tests cover the shared-course group screen opened from a course detail. A new user belongs
 * to no group, so the list shows dialog 1002, which asks whether to join. Confirming the dialog
 * joins the group; cancelling it shows a tip whose join button joins instead. The third test joins
 * and posts through the server first. It then uses a row's popup to comment on a post, forward it,
 * open the post's detail list and open a forward's source. row() finds a laid-out row by its post
 * text and text() reads a TextView by id; both are used inside waits.
 */
package com.zaldavan.bj.css.ui.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shared course's group from its detail: joining, speaking, a post's popup and its detail list. */
@RunWith(RobolectricTestRunner.class)
public class ShareCommentListTest {

	@Before
	public void setUp() {
		Jobs.server();
	}

	/** The laid-out row whose post reads text, or null. */
	static View row(PullToRefreshListView list, String text) {
		// Screens.rows lays the list out at 480 by 8000 pixels, so the search covers only the
		// children that layout creates, and row() returns null for anything beyond them.
		for (View v : Screens.rows(list.getRefreshableView())) {
			TextView t = v.findViewById(R.id.textView);
			if (t != null && t.getText().toString().equals(text)) {
				return v;
			}
		}
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Waits for the dialog that asks to join the group; returns it. */
	static Dialog joinDialog(Activity list) {
		Dialog d = Screens.dialog(list, 1002);
		// The dialog's views come from the base library's R, hence the fully qualified ids here
		// and for submitBtn and cancelBtn.
		assertEquals("您还没有加入该课程群组，是否加入？", text(d.getWindow().getDecorView(), com.rl01.lib.base.R.id.text));
		return d;
	}

	@Test
	public void notInGroupTheDialogJoinsAndSpeakPostsToTheList() throws Exception {
		Screens.newUser();
		ShareCommentListActivity list = Screens.fromDetail("j202", 1, R.id.course_detail_comment_button);
		joinDialog(list).findViewById(com.rl01.lib.base.R.id.submitBtn).performClick();
		// Once joined, an empty group reads "暂无内容" in group_empty.
		Jobs.waitFor("the group's empty list", () -> text(list.getWindow().getDecorView(), R.id.group_empty).equals("暂无内容"));
		list.findViewById(R.id.btn_action).performClick();
		SendCommentActivity send = Jobs.next(list);
		// The send screen opened from the group list shows final_check.
		assertEquals(View.VISIBLE, send.findViewById(R.id.final_check).getVisibility());
		// write returns the send screen, so its result goes straight back to the list without a
		// second variable.
		Screens.returnTo(list, Screens.write(send, R.id.content_edit, "大家好", R.id.btn_send));
		Jobs.waitFor("the new post listed", () -> row(list.listView, "大家好") != null);
		assertEquals(View.GONE, list.findViewById(R.id.group_empty).getVisibility());
	}

	@Test
	public void notInGroupCancelShowsTipAndTappingItJoins() throws Exception {
		Screens.newUser();
		ShareCommentListActivity list = Screens.fromDetail("j204", 1, R.id.course_detail_comment_button);
		joinDialog(list).findViewById(com.rl01.lib.base.R.id.cancelBtn).performClick();
		// Cancelling needs no wait: group_empty already holds the not-joined string when the click
		// returns.
		assertEquals(list.getString(R.string.str_dlg_notjoined), text(list.getWindow().getDecorView(), R.id.group_empty));
		list.findViewById(R.id.btn_join).performClick();
		Jobs.waitFor("joined, the group's list", () -> text(list.getWindow().getDecorView(), R.id.group_empty).equals("暂无内容"));
	}

	@Test
	public void popupCommentsForwardsAndOpensThePostsDetailWhereACommentIsAddedAndTheForwardsSource() throws Exception {
		String me = Screens.newUser();
		// The user joins and posts through the server before the list opens, so this test handles
		// no join dialog and the post is already on the server when the list loads.
		Jobs.post("enterCourseGroup", "userId", me, "courseId", "j203");
		Jobs.post("addMCourseMblog", "userId", me, "gid", "gj203", "content", "原帖", "mid", "");
		ShareCommentListActivity list = Screens.fromDetail("j203", 1, R.id.course_detail_comment_button);
		Jobs.waitFor("the post", () -> row(list.listView, "原帖") != null);

		// Tapping a row opens its popup, whose buttons comment, forward, open the post's detail
		// (btn_parent) or open a forward's source (btn_child).
		row(list.listView, "原帖").performClick();
		assertTrue(list.popupWindow.isShowing());
		list.popupContent.findViewById(R.id.btn_comment).performClick();
		SendCommentActivity comment = Jobs.next(list);
		Screens.returnTo(list, Screens.write(comment, R.id.content_edit, "赞", R.id.btn_send));
		// One comment must raise the original post's row count to "评论(1)".
		Jobs.waitFor("the post's comment count", () -> text(row(list.listView, "原帖"), R.id.share_item_count).equals("评论(1)"));

		row(list.listView, "原帖").performClick();
		list.popupContent.findViewById(R.id.btn_repast).performClick();
		SendCommentActivity forward = Jobs.next(list);
		Screens.returnTo(list, Screens.write(forward, R.id.content_edit, "转给大家", R.id.btn_send));
		Jobs.waitFor("the forward listed", () -> row(list.listView, "转给大家") != null);
		// A forward's row shows its source post's text in share_source_content.
		assertEquals("原帖", text(row(list.listView, "转给大家"), R.id.share_source_content));

		row(list.listView, "原帖").performClick();
		list.popupContent.findViewById(R.id.btn_parent).performClick();
		ShareDetailCommentListActivity detail = Jobs.next(list);
		// The original post's detail lists both its comment and its forward.
		Jobs.waitFor("the post's comments and forwards", () -> row(detail.listView, "赞") != null && row(detail.listView, "转给大家") != null);
		row(detail.listView, "赞").performClick();
		assertTrue(detail.popupWindow.isShowing());
		detail.popupView.findViewById(R.id.share_detail_comment).performClick();
		SendCommentActivity more = Jobs.next(detail);
		Screens.returnTo(detail, Screens.write(more, R.id.content_edit, "同意", R.id.btn_send));
		Jobs.waitFor("the comment's count", () -> text(row(detail.listView, "赞"), R.id.share_item_count).equals("评论(1)"));

		// btn_child on the forward's row opens the source post's detail, which lists the same
		// comment and forward.
		row(list.listView, "转给大家").performClick();
		list.popupContent.findViewById(R.id.btn_child).performClick();
		ShareDetailCommentListActivity source = Jobs.next(list);
		Jobs.waitFor("the original post's comments and forwards", () -> row(source.listView, "赞") != null && row(source.listView, "转给大家") != null);
	}
}
