/*
 * Runs after ShareResultListener posts it, and shows the share completion text on ShareActivity
 * under the prompt caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowShareResultRunnable implements Runnable {
	final ShareResultListener listener;
	final String message;

	ShowShareResultRunnable(ShareResultListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	public final void run() {
		Utility.showAlert(this.listener.activity, "提示", this.message);
	}
}
