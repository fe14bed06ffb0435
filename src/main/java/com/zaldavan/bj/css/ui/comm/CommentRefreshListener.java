/*
 * Turns a pull-down gesture on the comment list into a call to
 * CommentListActivity.refreshComments; the pulled view itself is ignored.
 */
package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentRefreshListener implements
		PullToRefreshBase.OnRefreshListener {

	/** the activity */
	private final CommentListActivity activity;

	// 构造函数
	CommentRefreshListener(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		activity.refreshComments();
	}

}
