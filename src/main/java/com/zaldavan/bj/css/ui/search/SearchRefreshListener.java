/*
 * Pull-to-refresh handler that restarts the search from the first page; SearchResultHandler also
 * calls it directly for message 4.
 */
package com.zaldavan.bj.css.ui.search;

import com.zaldavan.bj.css.util.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SearchCourseListActivity activity;

    SearchRefreshListener(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pulltorefreshbase) {
        activity.hasMore = true;
        // Caches 0 as this screen's refresh time and empties the results before requesting, so the
        // new first page replaces the old list.
        CommonUtils.cacheValue(activity, activity.getClass(), "", "0");
        activity.results.clear();
        activity.resultAdapter.setItems(activity.results);
        SearchCourseListActivity.searchCourses(activity, true);
    }
}
