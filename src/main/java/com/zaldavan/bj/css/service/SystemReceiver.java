/*
 * Logs every action it receives. For the custom start-message action it starts MessageService
 * flagged as coming from an alarm; time tick and boot completed are accepted but do nothing.
 */
package com.zaldavan.bj.css.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rl01.lib.base.support.LogUtils;

public class SystemReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		LogUtils.logInfo();
		if (Intent.ACTION_TIME_TICK.equals(action)) {

		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {

		} else if ("com.zaldavan.comm.action.start_mesg_service".equals(action)) {
			Intent intentMessage = new Intent(context, MessageService.class);
			intentMessage.putExtra("from_alarm", true);
			context.startService(intentMessage);
		}

	}
}
