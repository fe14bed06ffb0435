/*
 * Reads the whole hot-course cache off the main thread and posts message 1 with the map, or
 * message 2 to fetch from the network when the cache returns null.
 */
package com.zaldavan.bj.css.ui.hot;

import java.util.Map;

/**
 * 加载热门信息的缓存线程
 */
final class HotCacheLoadThread extends Thread {

	final HotActivity activity;
	
	HotCacheLoadThread(HotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Map map = activity.cache.loadAll();
		if (map != null) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, map));
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
