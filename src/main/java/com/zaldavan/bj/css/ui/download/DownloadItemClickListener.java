/*
 * Handles taps on the child buttons of an unfinished-download row. It records the tapped row index
 * on the fragment. The delete button opens the fragment's dialog 1001, and the action button
 * either sends the task to the download service or starts it, then redraws the list.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.Intent;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.service.CssDownloadService;
import com.rl01.lib.base.adapter.OnItemChildClickListener;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.BaseApplication;

/**
 * 下载项的单击处理事件
 */
final class DownloadItemClickListener implements OnItemChildClickListener {

	final DownloadUnFinishFragment fragment;
	
	DownloadItemClickListener(DownloadUnFinishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemChildClick(View itemView, int index) {
		DownloadInfo task = (DownloadInfo) fragment.items.get(index);
		// Recorded for every tap, including action-button taps, so the fragment keeps the index of
		// the last tapped row.
		fragment.selectedPosition = index;
		if (itemView.getId() == R.id.download_button_delete) {
			fragment.showDialog(1001);
		} else if (itemView.getId() == R.id.download_button_action) {
			// Throttle: a tap within 1000 ms of the last accepted one is rejected with a toast,
			// e.g. taps at 0 ms and 600 ms run only the first.
			if (System.currentTimeMillis() - fragment.lastUpdateTime > 1000) {
				fragment.lastUpdateTime = System.currentTimeMillis();
				// Tasks in state 2 or 4 go to the service as action 3 (pause); every other state
				// is started.
				if (task.getState() == 2 || task.getState() == 4) {
					// 通知下载服务处理该任务
					String id = task.getId();
					Intent intent = new Intent(BaseApplication.getInstance(), CssDownloadService.class);
					intent.putExtra("download_id", id);
					intent.putExtra("action_type", 3);
					intent.setPackage(BaseApplication.getInstance().getPackageName());
					BaseApplication.getInstance().startService(intent);
				} else {
					DownloadServiceHelper.startDownload(task.getId());
				}
				// Rebinds the same list object to redraw the rows right after the request is sent.
				fragment.adapter.setItems(fragment.items);
			} else {
				LogUtils.logTrace();
				AppUtils.showToast("操作太快，休息一会儿！");
			}
		} else {
			itemView.getId();
		}
	};
}
