/*
 * Reads the fragment's cached courses off the main thread and reports through the fragment's
 * handler: message 2 (fetch from the server) when the cache is null or empty, otherwise message 1
 * carrying the list.
 */
package com.zaldavan.bj.css.ui.collect;

import java.util.List;

//初始化数据加载线程
final class CacheLoadThread extends Thread {
	
	final CollectCourseListFragment fragment;

	CacheLoadThread(CollectCourseListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// 查询数据库数据
		List courses = fragment.cache.queryAll();
		// 判断是否为空
		if (courses == null || courses.isEmpty()) {
			// 为空请求网络数据
			fragment.handler.sendEmptyMessage(2);
			return;
		} else {
			// 不为空更新视图
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1,
					courses));
		}
	}
}
