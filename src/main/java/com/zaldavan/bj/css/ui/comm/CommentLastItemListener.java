/*
 * Forwards the pull-to-refresh list's last-item-visible event to
 * CommentListActivity.loadMoreComments, so reaching the bottom asks for more comments.
 */
package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentLastItemListener implements
		PullToRefreshBase.OnLastItemVisibleListener {

	/** the activity */
	private final CommentListActivity activity;

	// 构造函数
	CommentLastItemListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		activity.loadMoreComments();
	}
}
