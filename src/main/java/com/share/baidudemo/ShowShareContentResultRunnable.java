/*
 * Runs after ShareContentListener posts a completion, and shows the SDK's result string on
 * ShareContentActivity under the prompt caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowShareContentResultRunnable implements Runnable {
    final ShareContentListener listener;
    final String message;

    ShowShareContentResultRunnable(ShareContentListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "提示", this.message);
    }
}
