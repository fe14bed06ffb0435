/*
 * Calls the activity's refresh when the user pulls the comment list down to refresh.
 */
package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final QuestionCommentListActivity activity;

	CommentListRefreshListener(QuestionCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		this.activity.refresh();
	}
}
