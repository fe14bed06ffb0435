/*
 * Applies refresh requests for DownloadFinishFragment on the looper of the thread that built it:
 * message 1 rebinds the current list, message 2 re-queries the database first, and other codes are
 * ignored.
 */
package com.zaldavan.bj.css.ui.download;

import android.os.Handler;
import android.os.Message;

final class FinishHandler extends Handler {

	final DownloadFinishFragment fragment;

	FinishHandler(DownloadFinishFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: // 对话框确定按钮被点击-删除后刷新
				fragment.adapter.setData(fragment.items);
				break;
			case 2: // 下载完成后需要刷新
				fragment.items = fragment.getTaskManager().queryList(true);
				fragment.adapter.setData(fragment.items);
				break;
		}
	}
}
