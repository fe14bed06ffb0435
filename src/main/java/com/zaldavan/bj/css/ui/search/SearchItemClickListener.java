/*
 * Handles taps on both lists of SearchCourseListActivity and tells them apart by the id of the
 * tapped list view. Tapping a suggestion copies its keyword into the input and starts a search.
 * Tapping a result opens CourseDetailActivity with the chosen Resource passed as extra_first.
 */
package com.zaldavan.bj.css.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCourseListActivity activity;

    SearchItemClickListener(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (R.id.keyword_list == adapterview.getId()) {
            // The keyword must be in the input before showSearchResults, because searchCourses
            // reads the search text from the input.
            activity.keywordInput.setText((CharSequence) activity.keywords.get(i));
            activity.showSearchResults();
        } else if (((ListView) activity.resultList.getRefreshableView()).getId() == adapterview.getId()
                && i - 1 < activity.results.size()) {
            // The pull-to-refresh list has a header row at position 0, so result positions are
            // shifted by one; the load-more footer below the results opens nothing.
            Resource resource = (Resource) activity.results.get(i - 1);
            Intent intent = new Intent(activity, CourseDetailActivity.class);
            intent.putExtra("extra_first", resource);
            activity.startActivity(intent);
            return;
        }
    }
}
