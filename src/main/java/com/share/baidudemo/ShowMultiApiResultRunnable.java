/*
 * Runs on the main thread after MultiShareListener posts it, and shows the share completion text
 * on MultiShareActivity under the prompt caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowMultiApiResultRunnable implements Runnable {
	final MultiShareListener listener;
	final String message;

	ShowMultiApiResultRunnable(MultiShareListener listener, String message) {
		this.listener = listener;
		this.message = message;
	}

	public final void run() {
		Utility.showAlert(this.listener.activity, "提示", this.message);
	}
}
