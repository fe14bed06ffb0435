/*
 * Shows the error text passed from RenrenAuthListener as an alert on that listener's activity,
 * under the error caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowErrorAlertRunnable implements Runnable {
    final RenrenAuthListener listener;
    final String message;

    ShowErrorAlertRunnable(RenrenAuthListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "错误提示", this.message);
    }
}
