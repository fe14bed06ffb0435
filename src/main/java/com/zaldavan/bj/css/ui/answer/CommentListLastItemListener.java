/*
 * Asks QuestionCommentListActivity to load more comments whenever the pull-to-refresh list reports
 * that its last item has scrolled into view.
 */
package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final QuestionCommentListActivity activity;

	CommentListLastItemListener(QuestionCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLastItemVisible() {
		QuestionCommentListActivity.loadMore(this.activity);
	}
}
