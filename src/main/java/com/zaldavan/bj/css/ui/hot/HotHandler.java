/*
 * Applies HotFragment messages: what 1 replaces the course list with the message's list and
 * refreshes the pager, what 2 starts a recommended-courses load, and any other code is ignored.
 */
package com.zaldavan.bj.css.ui.hot;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * HotFragment的消息处理：1 显示课程列表，2 缓存为空时从网络加载
 */
final class HotHandler extends Handler {

	final HotFragment fragment;

	HotHandler(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			List list = (List) message.obj;
			// Clearing before the null check means a null list leaves the pager empty rather than
			// keeping stale courses.
			fragment.courses.clear();
			if (list != null) {
				fragment.courses.addAll(list);
			}
			// Required after changing the list, since the adapter reads fragment.courses directly
			// for its count and pages.
			fragment.pagerAdapter.notifyDataSetChanged();
		} else if (message.what == 2) {
			fragment.loadRecommendCourses();
		}
	}

}
