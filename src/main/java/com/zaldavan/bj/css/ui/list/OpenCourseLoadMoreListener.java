/*
 * Loads more courses when the last list item shows, but only while refreshing is true, which the
 * request callback leaves set after a page of 15 or more.
 */
package com.zaldavan.bj.css.ui.list;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class OpenCourseLoadMoreListener implements
		PullToRefreshBase.OnLastItemVisibleListener {
	final OpenCourseListActivity activity;

	OpenCourseLoadMoreListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 滑动到底部时的回调
	 */
	@Override
	public void onLastItemVisible() {
		if (activity.refreshing) {
			activity.loadMoreCourses();
		}
	}
}
