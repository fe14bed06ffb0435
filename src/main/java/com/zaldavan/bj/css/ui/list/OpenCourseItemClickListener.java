/*
 * Opens the course detail screen for a tapped course, passing the Resource under "extra_first"
 * after stamping it with the current query's subject type. List positions run one ahead of courses
 * indexes, so position 1 opens courses index 0.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Resource;

final class OpenCourseItemClickListener implements AdapterView.OnItemClickListener {
	final OpenCourseListActivity activity;

	OpenCourseItemClickListener(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// 跳转到详情页
		Resource course = (Resource) activity.courses.get(position - 1);
		Intent intent = new Intent(activity, CourseDetailActivity.class);
		// 设置课程类型
		course.setProgress(activity.query.getSubjectType());
		intent.putExtra("extra_first", course);
		activity.startActivity(intent);
	}

}
