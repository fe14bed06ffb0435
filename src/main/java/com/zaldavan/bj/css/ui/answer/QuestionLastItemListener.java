/*
 * Asks QuestionFragment to load more items once the pull-to-refresh list shows its last item.
 */
package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QuestionLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final QuestionFragment fragment;

	QuestionLastItemListener(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLastItemVisible() {
		QuestionFragment.loadMore(this.fragment);
	}
}
