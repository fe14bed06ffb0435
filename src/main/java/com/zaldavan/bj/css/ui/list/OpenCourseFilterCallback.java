/*
 * Handles a click in the subject popup: the clicked view's tag Category becomes the activity's
 * query, cached courses for it are loaded, and the popup closes.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;

import com.zaldavan.bj.css.model.Category;
import com.rl01.lib.base.adapter.ItemClickCallback;

final class OpenCourseFilterCallback implements ItemClickCallback {

	final OpenCourseListActivity activity;

	OpenCourseFilterCallback(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {

		Category cat = (Category) view.getTag();
		activity.query = cat;

        activity.loadCachedCourses();
		activity.subjectPopup.dismiss();

	}

}
