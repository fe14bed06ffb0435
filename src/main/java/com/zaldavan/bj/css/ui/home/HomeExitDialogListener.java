/*
 * Reacts to the home screen's exit dialog. Confirming cancels all downloads and finishes the
 * activity, cancelling does nothing, and backing out calls AppUtils.goHome and toasts the app name
 * followed by the exit message.
 */
package com.zaldavan.bj.css.ui.home;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.dialog.OnConfirmActionListener;
import com.rl01.lib.base.support.AppUtils;

/**
 * 主页面退出窗口的事件处理
 */
final class HomeExitDialogListener implements OnConfirmActionListener {

	final HomeActivity activity;
	
	HomeExitDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSubmit() {
		DownloadServiceHelper.cancelAllDownloads();
		activity.finish();
	}

	@Override
	public final void onCancel() {}

	@Override
	public final void onBack() {
		AppUtils.goHome(activity);
		AppUtils.showToast(activity.getString(R.string.app_name) + activity.getString(R.string.home_exit_message));
	}

}
