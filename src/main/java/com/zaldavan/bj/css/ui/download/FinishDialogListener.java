/*
 * Confirms a deletion on the finished page. onSubmit cancels the selected download, drops it from
 * the fragment's list and posts message 1, so the adapter rebinds without re-querying; cancel and
 * back do nothing.
 */
package com.zaldavan.bj.css.ui.download;

import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.dialog.OnConfirmActionListener;

final class FinishDialogListener implements OnConfirmActionListener {

	final DownloadFinishFragment fragment;

	FinishDialogListener(DownloadFinishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onSubmit() {
		// selectedPosition was set by FinishItemClickListener just before the dialog opened.
		DownloadInfo info = (DownloadInfo) fragment.items.get(fragment.selectedPosition);
		DownloadServiceHelper.cancelDownload(info.getId());
		fragment.items.remove(info);
		fragment.handler.sendEmptyMessage(1);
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
