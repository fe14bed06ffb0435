/*
 * Runs on the main thread once MainApiLogListener posts it, and shows the API status text as a
 * plain alert on MainActivity.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowApiLogRunnable implements Runnable {
    final MainApiLogListener listener;
    final String message;

    ShowApiLogRunnable(MainApiLogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, this.message);
    }
}
