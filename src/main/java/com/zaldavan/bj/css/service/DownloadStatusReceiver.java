/*
 * Registered by BackgroundService for download status broadcasts, it acts only when the group id
 * is "ver_10011", the string BackgroundService gives the upgrade program. It shows progress,
 * installs a finished archive after checking that it upgrades this app, and clears the
 * notification when the download ends or arrives without a status.
 */
package com.zaldavan.bj.css.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfo;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StorageUtils;

final class DownloadStatusReceiver extends BroadcastReceiver {
	
	final BackgroundService service;
	
	DownloadStatusReceiver(BackgroundService service)
    {
        super();
        this.service = service;
    }
	
	/**
	 * True only when the archive parses, shares this app's package name and has a strictly greater
	 * versionCode; installed 12 against archive 12 gives false. A null path or an unknown own
	 * package gives false.
	 */
	private static boolean isUpgradeOfThisApp(Context context, String path) {
		if (path == null) {
			return false;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, 0);
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return archiveInfo != null
					&& installedInfo.packageName.equals(archiveInfo.packageName)
					&& archiveInfo.versionCode > installedInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
		@Override
		public final void onReceive(Context context, Intent intent){
			DownloadInfo downloadBean = (DownloadInfo) intent.getSerializableExtra("DOWNLOADBEAN");
			// -2 is the default when the broadcast carries no status, and the branch below treats
			// it as cancel and already up to date.
			int status = intent.getIntExtra("status", -2);
			if(intent.getAction().equals("com.zaldavan.bj.css.action.download.start")){
				if(downloadBean != null && "ver_10011".equals(downloadBean.getGroupId())){
					if(status == 4){
						
						if (isUpgradeOfThisApp(service.getBaseContext(), downloadBean.getLocalUrl())) {
							StorageUtils.installApk(downloadBean.getLocalUrl(),service.getBaseContext());
						}
						
						BackgroundService.cancelNotification(context);
					}
					else if(status == -2) {
						DownloadServiceHelper.cancelDownload(downloadBean.getId());
						AppUtils.showToastRes(R.string.soft_newest);
						BackgroundService.cancelNotification(context);
					}
					else if (status == 2) {
						BackgroundService.showProgressNotification(service.getBaseContext(),service.getString(R.string.soft_downloading), (int)downloadBean.getFileSize(), (int)downloadBean.getCompeleteSize());
					}
				}
			}
		}
}
