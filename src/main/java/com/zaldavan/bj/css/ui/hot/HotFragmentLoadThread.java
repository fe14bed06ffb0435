/*
 * Loads the fragment's category from the cache off the main thread. It posts message 1 with a
 * non-empty list, or message 2 when the list is null or empty.
 */
package com.zaldavan.bj.css.ui.hot;

import java.util.List;

/**
 * 按类型加载热门缓存的线程
 */
final class HotFragmentLoadThread extends Thread {

	final HotFragment fragment;
	
	HotFragmentLoadThread(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		List list = fragment.cache.loadByType(fragment.category);
		if (list != null && !list.isEmpty()) {
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1, list));
		} else {
			fragment.handler.sendEmptyMessage(2);
		}
	}

}
