/*
 * Dispatches broadcasts from the push service by action string. The message and receive actions
 * only read extras and log them. The notification-click action hands the intent to
 * PushActivity.startFromNotification, which opens the matching screen.
 */
package com.zaldavan.bj.css.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rl01.lib.base.support.LogUtils;

/**
 * 百度推送消息处理receiver
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.debug();

		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			// 获取消息内容
			String message = intent.getExtras().getString(
					"message_string");

			// 用户自定义内容读取方式
			LogUtils.debug();
			// This is the same extra key that PushActivity.startFromNotification parses for the
			// notice type.
			String customContentString = intent
					.getStringExtra("extra_extra_custom_content");
			LogUtils.debug();
		}

		else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			// 处理绑定等方法的返回数据

			// 获取方法
			final String method = intent
					.getStringExtra("method");

			// 方法返回错误码
			final int errorCode = intent
					.getIntExtra("error_msg", 0);

			// 返回内容
			String content = "";
			// The content arrives as bytes and is decoded with the platform default charset; it
			// stays an empty string when the extra is absent.
			if (intent.getByteArrayExtra("content") != null) {
				content = new String(
						intent.getByteArrayExtra("content"));
			}

			String log_text = "onMessage: method : " + method;
			LogUtils.debug();
			log_text = "onMessage: result : " + errorCode;
			LogUtils.debug();
			log_text = "onMessage: content : " + content;
			LogUtils.debug();

			String show_text = "method : " + method + "\n result: " + errorCode
					+ "\n content = " + content;
			LogUtils.debug();
			
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			/**
			 * 启动自定义的跳转Activity,进行具体的跳转解析
			 */
			PushActivity.startFromNotification(context, intent);
		}
	}
}
