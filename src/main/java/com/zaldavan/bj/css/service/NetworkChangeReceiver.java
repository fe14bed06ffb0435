/*
 * Relays each connectivity change as a package-limited broadcast and tracks connectivity in
 * AppState. When the reported type is "0" it cancels all downloads; otherwise it may restart
 * pending ones through CssDownloadService.
 */
package com.zaldavan.bj.css.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.AppState;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;

final class NetworkChangeReceiver extends BroadcastReceiver {

	final BackgroundService service;

	NetworkChangeReceiver(BackgroundService service) {
		super();
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			service.sendBroadcast(new Intent("com.zaldavan.bj.css.action.network.change")
					.setPackage(BaseApplication.getAppPackage()));
			String networkType = AppUtils.getNetworkType(context);
			if ("0".equals(networkType)) {
				AppState.setNetworkConnected(false);
				AppState.setNetworkType("0");
				DownloadServiceHelper.cancelAllDownloads();
			}
			else {
				// This check reads the type already stored in AppState, which this receiver sets
				// only in the "0" branch, and it also needs the UserPrefs app status to be false.
				// CssDownloadService is started first if it isn't running.
				if ("1".equals(AppState.getNetworkType())) {
					if(!UserPrefs.getInstance().getAppStatus()){
						boolean isServiceRunning = AppUtils.isServiceRunning(BaseApplication.getInstance(), CssDownloadService.class.getName());
						if(!isServiceRunning){

							service.startService(new Intent(this.service, CssDownloadService.class));
							
						}
						DownloadServiceHelper.startPendingDownloads();
					}
				} else {
					LogUtils.logDebug();
				}

			}
		}

	}
}
