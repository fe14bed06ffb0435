/*
 * Shows a multi-platform share error on MultiShareActivity. It uses the same prompt caption as
 * results, not the error caption.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

final class ShowMultiErrorRunnable implements Runnable {
    final MultiShareListener listener;
    final String message;

    ShowMultiErrorRunnable(MultiShareListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "提示", this.message);
    }
}
