/*
 * Starts a search when the keyboard's search action is pressed in the keyword field, hiding the
 * keyboard and switching the activity to result mode.
 */
package com.zaldavan.bj.css.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final SearchCourseListActivity activity;

    SearchEditorActionListener(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH; returning false leaves the event unconsumed
        // for default handling.
        if (i == 3) {
            com.rl01.lib.base.support.AppUtils.hideKeyboard(activity);
            activity.showSearchResults();
        }
        return false;
    }
}
