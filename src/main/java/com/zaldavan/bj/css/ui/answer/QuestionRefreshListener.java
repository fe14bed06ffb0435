package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final QuestionFragment fragment;

	QuestionRefreshListener(QuestionFragment paramQuestionFragment) {
		this.fragment = paramQuestionFragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase paramPullToRefreshBase) {
		this.fragment.loadItems();
	}
}
