/*
 * Main-thread handler that reloads and redraws the fragment's download list; message 2 posts a
 * reload and schedules itself again after 5000 ms, so it keeps repeating.
 */
package com.zaldavan.bj.css.ui.download;

import android.os.Handler;
import android.os.Message;

final class DownloadRefreshHandler extends Handler {

	final DownloadUnFinishFragment fragment;
	
	DownloadRefreshHandler(DownloadUnFinishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 加载数据
			// No break here: after the query, control falls into case 3 so the fresh list is bound
			// to the adapter.
			fragment.items = fragment.getTaskManager().queryList(false);
		case 3: // 刷新
			fragment.adapter.setItems(fragment.items);
			break;
		case 2: // 延时执行
			fragment.handler.sendEmptyMessage(1);
			fragment.handler.sendEmptyMessageDelayed(2, 5000);
			break;
		default:
			break;
		}
	}
}
