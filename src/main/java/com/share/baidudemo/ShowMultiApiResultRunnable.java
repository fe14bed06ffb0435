package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * Shows the multi-share result string in an alert under the prompt title.
 */
final class ShowMultiApiResultRunnable implements Runnable {
	final MultiShareListener listener;
	final String message;

	ShowMultiApiResultRunnable(MultiShareListener paramMultiShareListener, String paramString) {
		this.listener = paramMultiShareListener;
		this.message = paramString;
	}

	public final void run() {
		Utility.showAlert(this.listener.activity, "提示", this.message);
	}
}
