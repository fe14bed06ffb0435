/*
 * Turns a pull-down gesture on the ShareCommentListActivity list into a call to refreshComments;
 * the view passed in by the pull-to-refresh library is not used.
 */
package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShareCommentRefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentRefreshListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		activity.refreshComments();
	}
}
