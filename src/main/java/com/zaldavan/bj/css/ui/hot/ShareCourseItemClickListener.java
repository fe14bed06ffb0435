/*
 * Opens the detail screen for the tapped item of the shared-course list, using the position as an
 * index into the activity's list.
 */
package com.zaldavan.bj.css.ui.hot;

import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Resource;

/**
 * 共享课推荐列表的单击处理
 */
final class ShareCourseItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final HotActivity activity;

	ShareCourseItemClickListener(HotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long time) {
		Resource resource = (Resource) activity.shareCourses.get(i);
		// Category code 1 marks a shared course for the detail screen.
		resource.setProgress(1);
		HotActivity.showCourseDetail(activity, resource);
	}

}
