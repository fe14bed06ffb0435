/*
 * Forwards the pull-to-refresh gesture to refreshCourses(false); the retry button makes the same
 * call with true.
 */
package com.zaldavan.bj.css.ui.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OpenCourseRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final OpenCourseListActivity activity;

	OpenCourseRefreshListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 下拉刷新时的回调
	 * 
	 * @param refreshView
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
        activity.refreshCourses(false);
	}
}
