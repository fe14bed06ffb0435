/*
 * Main-thread handler for the hot screen: message 1 carries a category map that refills both
 * lists, and message 2 starts a network load.
 */
package com.zaldavan.bj.css.ui.hot;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rl01.lib.base.support.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * 消息处理类
 */
final class HotMessageHandler extends Handler {

	final HotActivity activity;
	
	HotMessageHandler(HotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			try {
				Map map = (Map) message.obj;
				// Both lists are emptied first, so a null map or a missing key leaves that list
				// empty rather than stale.
				activity.shareCourses.clear();
				activity.openCourses.clear();
				if (map != null) {
					// Key 5 feeds the open-course list and key 1 the shared list, matching the
					// codes the item listeners set.
					if (map.containsKey(5)) {
						List list = (List) map.get(5);
						if (list != null) {
							activity.openCourses.addAll(list);
						}
					}
					if (map.containsKey(1)) {
						List list = (List) map.get(1);
						if (list != null) {
							activity.shareCourses.addAll(list);
						}
					}
				}
				activity.openAdapter.notifyDataSetChanged();
				activity.shareAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				LogUtils.logError();
			}
			activity.loadingView.setVisibility(View.GONE);
		} else if (message.what == 2) {
			activity.loadRecommendCourses();
		}
	}

}
