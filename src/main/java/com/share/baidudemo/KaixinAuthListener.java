/*
 * Receives the share SDK's authorization callbacks for the Kaixin label and posts each to
 * MainActivity's mainHandler. On success the label is marked authorized, and an error's text is
 * shown in an alert. API completions are ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class KaixinAuthListener implements ShareListener {
	final MainActivity activity;

	KaixinAuthListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onApiComplete(String status) {
	}

	public final void onAuthComplete(Bundle values) {
		this.activity.mainHandler.post(new KaixinAuthSuccessRunnable(this));
	}

	public final void onError(BaiduShareException error) {
		String message = error.toString();
		this.activity.mainHandler.post(new ShowBaiduErrorAlertRunnable(this, message));
	}
}
