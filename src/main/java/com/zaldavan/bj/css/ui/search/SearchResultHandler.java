/*
 * Runs on the looper of the thread that created it, the UI thread when the activity creates it,
 * and applies search updates by message code. Code 1 appends a result page, toggles the empty view
 * and ends loading, and code 2 only ends the refresh. Code 3 appends keyword suggestions, and code
 * 4 starts a refresh unless one is already running.
 */
package com.zaldavan.bj.css.ui.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldavan.bj.css.R;

import java.util.List;

final class SearchResultHandler extends Handler {
    final SearchCourseListActivity activity;

    SearchResultHandler(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1) {
            List list = (List) message.obj;
            if (list != null && list.size() > 0) {
                activity.results.addAll(list);
                activity.resultAdapter.setItems(activity.results);
            }
            // The empty view depends on all gathered results, so an empty later page leaves
            // earlier results visible.
            if (activity.results.isEmpty())
                activity.findViewById(R.id.group_empty).setVisibility(View.VISIBLE);
            else
                activity.findViewById(R.id.group_empty).setVisibility(View.GONE);
            activity.loadingView.removeFooter();
            activity.resultList.onRefreshComplete();
            return;
        }
        if (message.what == 2) {
            activity.resultList.onRefreshComplete();
            return;
        }
        if (message.what == 3) {
            List list1 = (List) message.obj;
            if (list1 != null && list1.size() > 0) {
                activity.keywords.addAll(list1);
                activity.keywordAdapter.setItems(activity.keywords);
                return;
            }
        } else {
            if (message.what == 4 && activity.resultList != null && !activity.resultList.isRefreshing()) {
                // Shows the spinner, then a new SearchRefreshListener clears the results and
                // requests the first page.
                activity.resultList.setRefreshing();
                new SearchRefreshListener(activity).onRefresh(activity.resultList);
            }
            return;
        }
    }
}
