/*
 * Forwards the last-item-visible event of the pull-to-refresh list to
 * ShareCommentListActivity.loadMoreComments, so reaching the bottom asks for more comments.
 */
package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShareCommentLastItemListener implements
		PullToRefreshBase.OnLastItemVisibleListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentLastItemListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		activity.loadMoreComments();
	}

}
