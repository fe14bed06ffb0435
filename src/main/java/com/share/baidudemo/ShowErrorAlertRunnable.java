package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * Shows message in an error alert on the activity held by the given RenrenAuthListener.
 */
final class ShowErrorAlertRunnable implements Runnable {
    final RenrenAuthListener outer;
    final String message;

    ShowErrorAlertRunnable(RenrenAuthListener paramRenrenAuthListener, String paramString) {
        this.outer = paramRenrenAuthListener;
        this.message = paramString;
    }

    public final void run() {
        Utility.showAlert(this.outer.activity, "错误提示", this.message);
    }
}
