/*
 * Starts a full server reload of the fragment's list whenever the user pulls the list down.
 */
package com.zaldavan.bj.css.ui.collect;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final CollectCourseListFragment fragment;

	RefreshListener(CollectCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh(PullToRefreshBase pulltorefreshbase) {
		fragment.refresh();
	}

}
