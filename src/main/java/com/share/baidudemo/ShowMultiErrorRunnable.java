package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * Error text uses the same prompt title as a success, so both alerts look alike.
 */
final class ShowMultiErrorRunnable implements Runnable {
    final MultiShareListener listener;
    final String message;

    ShowMultiErrorRunnable(MultiShareListener paramMultiShareListener, String paramString) {
        this.listener = paramMultiShareListener;
        this.message = paramString;
    }

    public final void run() {
        Utility.showAlert(this.listener.activity, "提示", this.message);
    }
}
