/*
 * Runs after ShareContentListener posts a failure, and shows the exception text on
 * ShareContentActivity under the error caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowShareContentErrorRunnable implements Runnable {
    final ShareContentListener listener;
    final String message;

    ShowShareContentErrorRunnable(ShareContentListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "错误提示", this.message);
    }
}
