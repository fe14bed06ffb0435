/*
 * Loads the next page of results when the end of the result list becomes visible.
 */
package com.zaldavan.bj.css.ui.search;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final SearchCourseListActivity activity;

    SearchLastItemListener(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final void onLastItemVisible() {
        if (activity.hasMore) {
            // hasMore is cleared before the request so that repeated last-item callbacks cannot
            // start a second load; SearchDataCallback sets it again from the page size.
            activity.hasMore = false;
            SearchCourseListActivity.searchCourses(activity, false);
        }
    }
}
