package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * Shows MainShareListener's error text as an alert under the error caption.
 */
final class ShowBaiduErrorAlertRunnable implements Runnable {
    final MainShareListener listener;
    final String message;

    ShowBaiduErrorAlertRunnable(MainShareListener paramMainShareListener, String paramString) {
        this.listener = paramMainShareListener;
        this.message = paramString;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "错误提示", this.message);
    }
}
