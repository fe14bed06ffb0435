/*
 * Passes media broadcasts on to StorageManager only while the manager is enabled, reporting true
 * for a mount and false for any other action.
 */
package com.rl01.lib.base.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * SD卡挂载状态监听
 */
final class SdcardReceiver extends BroadcastReceiver {

	final StorageManager manager;

	SdcardReceiver(StorageManager manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (manager.enabled) {
			StorageManager.notifySdcardChanged(Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()));
		}
	}

}
