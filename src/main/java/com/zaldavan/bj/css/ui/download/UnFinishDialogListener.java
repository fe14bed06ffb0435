/*
 * Confirms a deletion on the unfinished page. onSubmit cancels the selected download, drops its
 * cached progress and its list entry, posts message 3 to the fragment's handler and then starts
 * pending downloads.
 */
package com.zaldavan.bj.css.ui.download;

import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.dialog.OnConfirmActionListener;
import com.rl01.lib.base.support.LogUtils;

final class UnFinishDialogListener implements OnConfirmActionListener {

	final DownloadUnFinishFragment fragment;

	UnFinishDialogListener(DownloadUnFinishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSubmit() {
		try {
			// The item is fetched before removal because removing it shifts later positions; any
			// exception is logged and the remaining steps are skipped.
			DownloadInfo task = (DownloadInfo) fragment.items.get(fragment.selectedPosition);
			DownloadServiceHelper.cancelDownload(task.getId());
			fragment.adapter.removeProgress(fragment.selectedPosition);
			fragment.items.remove(task);
			fragment.handler.sendEmptyMessage(3);
			DownloadServiceHelper.startPendingDownloads();
		} catch (Exception e) {
			LogUtils.logError();
		}
	}

	@Override
	public final void onCancel() {
		// do nothing
	}

	@Override
	public final void onBack() {
		// do nothing
	}

}
