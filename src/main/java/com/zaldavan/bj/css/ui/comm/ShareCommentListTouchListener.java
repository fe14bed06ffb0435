package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ShareCommentListTouchListener implements
		PullToRefreshBase.OnListTouchListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentListTouchListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onListTouch() {
		activity.dismissPopup();
	}

}
