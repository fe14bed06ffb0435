/*
 * Closes the activity's popups on each onScroll callback, so any movement of the list dismisses
 * them; scroll-state changes are ignored.
 */
package com.zaldavan.bj.css.ui.list;

import android.widget.AbsListView;

final class OpenCourseScrollListener implements AbsListView.OnScrollListener {
	final OpenCourseListActivity activity;

	OpenCourseScrollListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		activity.dismissPopups();
	}
}
