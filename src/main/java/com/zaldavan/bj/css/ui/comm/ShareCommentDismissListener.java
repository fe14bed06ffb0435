/*
 * Clears ShareCommentListActivity.selectedComment when the comment popup closes, so a later popup
 * action does not reuse an earlier choice.
 */
package com.zaldavan.bj.css.ui.comm;

import android.widget.PopupWindow;

final class ShareCommentDismissListener implements
		PopupWindow.OnDismissListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentDismissListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.selectedComment = null;
	}

}
