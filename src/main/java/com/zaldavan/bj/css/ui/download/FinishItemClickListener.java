/*
 * Handles clicks inside a finished-download row. Every click first records its row in
 * selectedPosition, and the delete button then opens dialog 1001. A thumbnail click acts by the
 * item's type: it plays a Program, installs a package or opens a document at its local path.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.adapter.OnItemChildClickListener;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageUtils;

final class FinishItemClickListener implements OnItemChildClickListener {

	final DownloadFinishFragment fragment;

	FinishItemClickListener(DownloadFinishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemChildClick(View childView, int position) {

		DownloadInfo downloadInfo = (DownloadInfo) fragment.items.get(position);
		fragment.selectedPosition = position;

		if (childView.getId() == R.id.download_button_delete) {
			fragment.showDialogFragment(1001);
		} else if (childView.getId() == R.id.icon) {
			// Type 1 plays only when the attached object is a Program; anything else is ignored.
			if (downloadInfo.getType() == 1) {
				Object obj = downloadInfo.getObject();
				if (obj != null && obj instanceof Program) {
					Program program = (Program) obj;
					CommonUtils.playVideo(fragment.getActivity(), program, false);
				}
			} else if (downloadInfo.getType() == 3) {
				try {
					// The record is reloaded by id to get its current local path.
					DownloadInfo info = fragment.getTaskManager().getById(
							downloadInfo.getId());
					if (info != null) {
						String apkPath = info.getLocalUrl();
						PackageManager pm = fragment.getActivity().getPackageManager();
						PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
								PackageManager.GET_ACTIVITIES);
						PackageInfo localPackageInfo = pm.getPackageInfo(fragment.getActivity()
								.getPackageName(), PackageManager.GET_CONFIGURATIONS);
						// Installs only when the file's versionCode is strictly higher than the
						// running app's; e.g. 12 against 11 installs, while 11 against 11 shows
						// the up-to-date toast.
						if (packageInfo.versionCode > localPackageInfo.versionCode) {
							StorageUtils.installApk(apkPath, fragment.getActivity());
						} else {
							AppUtils.showToast("已安装最新版本");
						}
					} else {
						AppUtils.showToast("安装包错误，请删除后重新更新！");
					}
				} catch (Exception e) {
					// An unreadable archive makes getPackageArchiveInfo return null, and the
					// exception that follows lands here with the same error toast as a missing
					// record.
					LogUtils.logError();
					AppUtils.showToast("安装包错误，请删除后重新更新！");
				}
			} else {

				// Any other type opens the local file; a missing record does nothing.
				DownloadInfo info = fragment.getTaskManager()
						.getById(downloadInfo.getId());

				if (info != null) {
					AppUtils.openDocument(fragment.getActivity(), info.getLocalUrl());
				}
			}
		}
	}

}
