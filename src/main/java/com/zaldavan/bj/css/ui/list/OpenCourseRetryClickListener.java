/*
 * Retry button handler: calls refreshCourses(true), the same call the list handler makes on code
 * 4.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;

final class OpenCourseRetryClickListener implements View.OnClickListener {
	final OpenCourseListActivity activity;

	OpenCourseRetryClickListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.refreshCourses(true);
	}

}
