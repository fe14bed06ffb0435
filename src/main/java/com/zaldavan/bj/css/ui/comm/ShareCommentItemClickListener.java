/*
 * Opens the action popup for a tapped comment in ShareCommentListActivity. It records the row's
 * Section as selectedComment, fills the delete and reply labels from their getDuration counts, and
 * positions the popup relative to the tapped row.
 */
package com.zaldavan.bj.css.ui.comm;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.rl01.lib.base.adapter.ItemClickListener;

final class ShareCommentItemClickListener implements ItemClickListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentItemClickListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(View view, int position) {
		// Dismissing before the assignment below means a dismiss listener that clears
		// selectedComment, such as ShareCommentDismissListener, cannot wipe out the new selection.
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
		}

		Section section = (Section) view.getTag();
		activity.selectedComment = section;

		TextView delText = (TextView) activity.popupContent
				.findViewById(R.id.share_detail_delete);
		if (section.getDuration() > 0) {
			delText.setVisibility(View.VISIBLE);
			delText.setText(String.format(
					activity.getString(R.string.share_detail_delete_text),
					"" + section.getDuration()));
		} else {
			delText.setVisibility(View.GONE);
		}

		int popupHeight = activity.popupContent.getHeight();

		// getHeight returns 0 until the popup content has been laid out, as on the first tap, so
		// 89 is used in that case.
		if (popupHeight == 0) {
			popupHeight = 89;
		}

		TextView replyText = (TextView) activity.popupContent
				.findViewById(R.id.share_detail_reply);
		replyText.setVisibility(View.GONE);
		if (activity.selectedComment.getItems() != null
				&& !activity.selectedComment.getItems().isEmpty()) {
			Section section2 = (Section) activity.selectedComment.getItems().get(0);

			if (section2.getDuration() > 0) {
				replyText.setVisibility(View.VISIBLE);
				replyText.setText(String.format(
						activity.getString(R.string.share_detail_replies_text),
						"" + section2.getDuration()));
			} else {
				replyText.setVisibility(View.GONE);
			}
		}

		// With CENTER gravity the y offset is measured from the screen centre. Example:
		// screenHeight 1920, a row top of 600, commentCount 0 and a height of 89 give 89 + 600 -
		// 960 = -271.
		activity.popupWindow.showAtLocation(
				view,
				Gravity.CENTER,
				0,
				popupHeight
						+ (view.getTop() + activity.commentCount - activity.screenHeight / 2));

		activity.popupWindow
				.update(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

	}

}
