/*
 * Reads cached courses for the current query code off the main thread and reports to the handler.
 * It posts code 1 with the results when any exist, otherwise code 4.
 */
package com.zaldavan.bj.css.ui.list;

import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

final class OpenCourseLoadThread extends Thread {
	final OpenCourseListActivity activity;

	OpenCourseLoadThread(OpenCourseListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Any exception is logged and no message is sent.
		try {
			String id = activity.query.getCode();
			List<Resource> results = activity.courseCache.queryByOption(id);
			if (results != null && !results.isEmpty()) {
				activity.handler.sendMessage(activity.handler.obtainMessage(1,
						results));
			} else {
				activity.handler.sendEmptyMessage(4);
			}

		} catch (Exception e) {
			LogUtils.error();
		}

	}
}
