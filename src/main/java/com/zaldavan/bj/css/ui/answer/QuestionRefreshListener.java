/*
 * Forwards each pull-to-refresh event to its question fragment, which then reloads its items.
 */
package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener {
	/**
	 * Fixed at construction, so every refresh reaches this same fragment.
	 */
	final QuestionFragment fragment;

	QuestionRefreshListener(QuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase refreshView) {
		this.fragment.loadItems();
	}
}
