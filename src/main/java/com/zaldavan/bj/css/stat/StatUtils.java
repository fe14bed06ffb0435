/*
 * Reports a named event to Baidu mobile statistics, using the application context and an empty
 * label.
 */
package com.zaldavan.bj.css.stat;

import com.baidu.mobstat.StatService;
import com.rl01.lib.base.BaseApplication;

/**
 * 统计事件
 */
public final class StatUtils {

	public static void onEvent(String eventId) {
		StatService.onEvent(BaseApplication.getInstance(), eventId, "");
	}

}
