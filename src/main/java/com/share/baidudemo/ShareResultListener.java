/*
 * Shows the completion text of a single-platform share on ShareActivity by posting
 * ShowShareResultRunnable to a main-looper Handler. Errors and authorization callbacks produce
 * nothing.
 */
package com.share.baidudemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class ShareResultListener implements ShareListener {
	final ShareActivity activity;
	final Handler handler;

	ShareResultListener(ShareActivity activity) {
		this.activity = activity;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public final void onApiComplete(String resultStr) {
		this.handler.post(new ShowShareResultRunnable(this, resultStr));
	}

	public final void onAuthComplete(Bundle values) {
	}

	public final void onError(BaiduShareException exception) {
	}
}
