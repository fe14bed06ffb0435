/*
 * Refreshes both pages of DownloadActivity when a download-start broadcast carries status 4; other
 * actions and statuses are ignored.
 */
package com.zaldavan.bj.css.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadStatusReceiver extends BroadcastReceiver {

	final DownloadActivity activity;

	DownloadStatusReceiver(DownloadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, final Intent intent) {
		if ("com.zaldavan.bj.css.action.download.start".equals(intent
				.getAction())) {
			// A missing status extra reads as 0, which causes no refresh.
			int status = intent.getIntExtra("status", 0);
			if (status == 4) {
				activity.refreshFragments();
			}
		}
	}
}
