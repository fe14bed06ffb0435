/*
 * Applies loader and network results to the open-course list on the handler's thread, switching on
 * msg.what. Code 1 replaces courses and toggles the empty view. Code 2 only ends the pull-refresh,
 * and code 3 replaces the subject list and swaps the progress bar for it. Codes 4 and 5 start a
 * refreshCourses(true) or a cache reload.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Category;
import com.zaldavan.bj.css.model.Resource;

import java.util.List;

final class OpenCourseListHandler extends Handler {
	final OpenCourseListActivity activity;

	OpenCourseListHandler(OpenCourseListActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) { // 加载列表数据
			List<Resource> results = (List<Resource>) msg.obj;
			activity.courses.clear();
			// A null obj still clears courses, so code 1 with null empties the list and shows the
			// empty view.
			if (results != null) {
				activity.courses.addAll(results);
			}
			activity.listAdapter.setData(activity.courses);

			if (activity.courses != null && !activity.courses.isEmpty()) {
				activity.findViewById(R.id.empty).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
			}
			activity.listView.onRefreshComplete();
			activity.loadingHelper.removeFooter();

		} else if (msg.what == 2) {
			activity.listView.onRefreshComplete();

		} else if (msg.what == 3) { // 加载课程会大类列表数据
			List<Category> results = (List<Category>) msg.obj;
			activity.subjects.clear();
			if (results != null) {
				activity.subjects.addAll(results);
			}
			activity.subjectAdapter.setData(activity.subjects);
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.subjectListView.setVisibility(View.VISIBLE);

		} else if (msg.what == 4) { // 加载列表失败

            // Sent by OpenCourseLoadThread when the cache holds nothing for the current code.
            activity.refreshCourses(true);

		} else if (msg.what == 5) { // 刷新列表

			activity.loadCachedCourses();
		}

	}

}
