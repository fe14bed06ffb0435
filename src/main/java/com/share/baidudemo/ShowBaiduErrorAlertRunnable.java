package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * Shows KaixinAuthListener's error text as an alert under the error caption.
 */
final class ShowBaiduErrorAlertRunnable implements Runnable {
    final KaixinAuthListener listener;
    final String message;

    ShowBaiduErrorAlertRunnable(KaixinAuthListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "错误提示", this.message);
    }
}
