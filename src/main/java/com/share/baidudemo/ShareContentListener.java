/*
 * Reports a share sent from ShareContentActivity. Completion text and error text are each posted
 * to a main-looper Handler and shown as alerts, with the error alert under the error caption.
 * Authorization callbacks are ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class ShareContentListener implements ShareListener {
	final ShareContentActivity activity;
	final Handler handler;

	ShareContentListener(ShareContentActivity activity) {
		this.activity = activity;
		// The Handler is bound to the main looper, so the alerts reach the UI thread whichever
		// thread the SDK calls back on.
		this.handler = new Handler(Looper.getMainLooper());
	}

	public final void onApiComplete(String resultStr) {
		this.handler.post(new ShowShareContentResultRunnable(this, resultStr));
	}

	public final void onAuthComplete(Bundle values) {
	}

	public final void onError(BaiduShareException exception) {
		String str = exception.toString();
		this.handler.post(new ShowShareContentErrorRunnable(this, str));
	}
}
