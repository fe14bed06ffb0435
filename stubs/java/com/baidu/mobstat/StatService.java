/*
 * Stand-in for the statistics SDK's StatService (analytics service, not rebuilt): page starts and
 * ends are accepted and dropped.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}
}
