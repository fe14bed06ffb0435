/*
 * Deletes one removed course from the fragment's CollectDao cache on a background thread, reaching
 * the fragment through the listener that started it.
 */
package com.zaldavan.bj.css.ui.collect;

import com.zaldavan.bj.css.model.Resource;

final class RemoveCourseThread extends Thread {
	
	final CollectRemoveListener listener;
	final Resource course;

	RemoveCourseThread(CollectRemoveListener l, Resource resource) {
		super();
		this.listener = l;
		this.course = resource;
	}

	@Override
	public final void run() {
		// 另开一个线程去删除本地缓存中的数据
		listener.fragment.cache.deleteItem(course);
	}

}
