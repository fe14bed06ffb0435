/*
 * Opens CourseDetailActivity for a tapped row, passing that row's Resource under "extra_first".
 */
package com.zaldavan.bj.css.ui.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.ui.list.CourseDetailActivity;

final class CourseClickListener implements AdapterView.OnItemClickListener {

	final CollectCourseListFragment fragment;

	CourseClickListener(CollectCourseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Positions run one ahead of courses, so position 1 maps to index 0.
		Resource resource = (Resource) fragment.courses.get(i - 1);
		Intent intent = new Intent(fragment.getActivity(), CourseDetailActivity.class);
		intent.putExtra("extra_first", resource);
		fragment.startActivity(intent);
	}

}
