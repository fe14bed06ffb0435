/*
 * Opens the detail screen for the tapped item of the open-course list, using the position as an
 * index into the activity's list.
 */
package com.zaldavan.bj.css.ui.hot;

import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Resource;

/**
 * 公开课推荐列表的单击处理
 */
final class OpenCourseItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final HotActivity activity;
	
	OpenCourseItemClickListener(HotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i, long time) {
		Resource resource = (Resource) activity.openCourses.get(i);
		// Progress carries category code 5, for open courses, into the detail screen.
		resource.setProgress(5);
		HotActivity.showCourseDetail(activity, resource);
	}

}
