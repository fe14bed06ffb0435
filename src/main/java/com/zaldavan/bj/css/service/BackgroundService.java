/*
 * Runs in the background to watch connectivity and download status through two receivers,
 * registered in onCreate and unregistered in onDestroy. A start command with operation type 10001
 * and a serialized CacheItem whose key ends in ".apk" drives the app's self-upgrade. It either
 * installs an already downloaded newer archive, or cancels and restarts the download of that
 * package. The static notification helpers are also used by DownloadStatusReceiver to show upgrade
 * progress and to clear it.
 */
package com.zaldavan.bj.css.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.download.DownloadInfoDao;
import com.zaldavan.bj.css.download.DownloadServiceHelper;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.model.VideoUrl;
import com.zaldavan.bj.css.ui.download.DownloadActivity;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageUtils;
import com.rl01.lib.base.support.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackgroundService extends Service {

	private BroadcastReceiver networkReceiver = new NetworkChangeReceiver(this);

	private BroadcastReceiver downloadStatusReceiver = new DownloadStatusReceiver(this);

	/**
	 * Removes the notification under the same id that showProgressNotification posts with; any
	 * failure is only logged.
	 */
	public static void cancelNotification(Context context) {		
		try {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2131296281);
		} catch (Exception e) {
			LogUtils.logError();
		} 
	}
	
	/**
	 * Posts a determinate bar showing progress out of maxProgress; tapping it opens
	 * DownloadActivity with CLEAR_TOP. Reusing one id means each call replaces the same
	 * notification rather than stacking new ones, and FLAG_CANCEL_CURRENT swaps in a fresh
	 * PendingIntent.
	 */
	public static void showProgressNotification(Context context, String title,
			int maxProgress, int progress) {
		try {

			Notification.Builder builder = new Notification.Builder(
					context);
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setDefaults(Notification.DEFAULT_LIGHTS);
			builder.setAutoCancel(true);
			builder.setContentTitle(title);
			builder.setProgress(maxProgress, progress, false);
			Intent intent = new Intent();
			intent.setClass(context, DownloadActivity.class);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pi = PendingIntent.getActivity(context, 2131296281, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			builder.setContentIntent(pi);
			Notification notification = builder.build();
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(2131296281, notification);
		} catch (Exception e) {
			LogUtils.logError();
		}
	}
	
	/**
	 * Cancels the download by an id built from the key's hashCode as decimal text (a hash of
	 * -12345 gives "-12345"), tells the user it failed, then queues the same Program for download
	 * again.
	 */
	private static void handleUpgradeFailure(Program program){
		DownloadServiceHelper.cancelDownload("" + program.getLanguage().hashCode());
		AppUtils.showToastRes(R.string.soft_download_failed);
		CommonUtils.startDownload(program);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		
		IntentFilter downloadFilter = new IntentFilter("com.zaldavan.bj.css.action.download.start");
		registerReceiver(downloadStatusReceiver, downloadFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(networkReceiver);
		unregisterReceiver(downloadStatusReceiver);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// type stays 0 for a null intent, which a sticky restart can deliver, and becomes -1 when
		// the extra is absent; only 10001 does any work.
		int type = 0;
		if (intent != null) {
			type = intent.getIntExtra("uniqueOperType",-1);
			if (type == 10001) {
				try {
					CacheItem cacheItem = (CacheItem)intent.getSerializableExtra("version");
					// A missing, blank or non-".apk" key means there is nothing to upgrade, which
					// is reported as already up to date.
					if(cacheItem != null
							&& !StringUtils.isBlank(cacheItem.getKey())
							&& cacheItem.getKey().endsWith(".apk")){
						
						Program program = new Program();
						program.setTitle("ver_10011");
						program.setSubtitle("升级安装包-版本号："+cacheItem.getUrl());
						program.setVersion(-1);
						program.setProgramId("ver_10011");
						program.setProgramName("升级安装包");
						program.setRank(3);
						program.setTimestamp(cacheItem.getTimestamp());
						program.setLanguage(cacheItem.getKey());
						
						VideoUrl videoUrl = new VideoUrl();
						videoUrl.setDownloadUrl(cacheItem.getKey());
						videoUrl.setVideoId(program.getProgramId());
						
						List<VideoUrl> urlList = new ArrayList<VideoUrl>();
						urlList.add(videoUrl);
						program.setTags(urlList);
						
						String localPath=DownloadServiceHelper.buildLocalPath(cacheItem.getKey());
						// The file's byte length is compared with the CacheItem timestamp, and a
						// timestamp of 0 skips that check. For example, 5000000 against a
						// 5000000-byte file counts as complete, while a 4000000-byte file leads to
						// a fresh download.
						File file = new File(localPath);
						
						// Install an already downloaded package only if it is complete and newer than the running app
						if(file.exists() && (cacheItem.getTimestamp() == 0 || cacheItem.getTimestamp() == file.length())){
							PackageManager mPackageManager = getPackageManager();
							PackageInfo packageInfo = mPackageManager.getPackageArchiveInfo(localPath,PackageManager.GET_ACTIVITIES);
							PackageInfo pInfo = mPackageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
							// The archive must parse, carry this app's package name and have a
							// strictly greater versionCode. An equal or lower version deletes the
							// file before downloading again.
							if(packageInfo != null && packageInfo.packageName.equals(pInfo.packageName) && packageInfo.versionCode > pInfo.versionCode){
								DownloadInfoDao downloadInfoDao = new DownloadInfoDao(BaseApplication.getInstance());
								downloadInfoDao.insertFromTask(program);
								StorageUtils.installApk(localPath, this);
							}
							else{
								file.delete();
								handleUpgradeFailure(program);
							}
						}
						else{
							handleUpgradeFailure(program);
						}
					}else {
						AppUtils.showToastRes(R.string.soft_newest);
					}
				} catch (Exception e) {
					LogUtils.logError();
					AppUtils.showToastRes(R.string.soft_newest);
				}
			}
		}
		return Service.START_STICKY;
	}
}
