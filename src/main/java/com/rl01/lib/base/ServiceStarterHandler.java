/*
 * Repeats a broadcast asking for the message service to start. Each message with what 1 sends an
 * intent limited to the app's own package.
 */
package com.rl01.lib.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.rl01.lib.base.support.LogUtils;

final class ServiceStarterHandler extends Handler {
	final BaseApplication application;

	ServiceStarterHandler(BaseApplication application, Looper looper) {
		super(looper);
		this.application = application;
	}

	/** 每 10 秒广播一次启动消息服务的请求 */
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 1) {
			LogUtils.info();
			Intent intent = new Intent("com.zaldavan.comm.action.start_mesg_service");
			intent.setPackage(application.getPackageName());
			application.sendBroadcast(intent);
			// Queues the next message 10 seconds later, so the loop runs until its messages are
			// removed.
			application.handler.sendEmptyMessageDelayed(1, 10000);
		}
	}
}
