/*
 * Runs once MainApiListener posts it, and shows the API completion status as an alert on
 * MainActivity, without a caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowApiResultRunnable implements Runnable {
    final MainApiListener listener;
    final String message;

    ShowApiResultRunnable(MainApiListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, this.message);
    }
}
