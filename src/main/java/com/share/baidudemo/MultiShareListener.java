/*
 * Shows the outcome of a multi-platform share on MultiShareActivity. Both completion text and
 * error text are posted to a main-looper Handler and shown as alerts with the same caption.
 * Authorization callbacks are ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class MultiShareListener implements ShareListener {
	final MultiShareActivity activity;
	final Handler handler;

	MultiShareListener(MultiShareActivity activity) {
		this.activity = activity;
		// The Handler is bound to the main looper rather than the creating thread, so the alerts
		// reach the UI thread wherever this listener is built.
		this.handler = new Handler(Looper.getMainLooper());
	}

	public final void onApiComplete(String resultStr) {
		this.handler.post(new ShowMultiApiResultRunnable(this, resultStr));
	}

	public final void onAuthComplete(Bundle values) {
	}

	public final void onError(BaiduShareException exception) {
		String str = exception.toString();
		this.handler.post(new ShowMultiErrorRunnable(this, str));
	}
}
