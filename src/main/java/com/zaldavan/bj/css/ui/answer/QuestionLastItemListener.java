package com.zaldavan.bj.css.ui.answer;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class QuestionLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final QuestionFragment fragment;

	QuestionLastItemListener(QuestionFragment paramQuestionFragment) {
		this.fragment = paramQuestionFragment;
	}

	@Override
	public final void onLastItemVisible() {
		QuestionFragment.loadMore(this.fragment);
	}
}
