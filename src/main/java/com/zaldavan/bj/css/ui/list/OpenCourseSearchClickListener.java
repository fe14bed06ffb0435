/*
 * Opens the course search screen, passing the activity's list type under "extra_first". The Intent
 * is built from getBaseContext, but the launch still goes through the activity.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.Intent;
import android.view.View;

import com.zaldavan.bj.css.ui.search.SearchCourseListActivity;

final class OpenCourseSearchClickListener implements View.OnClickListener {
	final OpenCourseListActivity activity;

	OpenCourseSearchClickListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		Intent intent = new Intent(activity.getBaseContext(),
				SearchCourseListActivity.class);
        intent.putExtra("extra_first", activity.getListType());
		activity.startActivity(intent);
	}

}
