/*
 * Holds the share response captured by ShareResultAlertListener and, once the handler runs it,
 * shows that text in an alert on the listener's activity.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * 
 * 该Runnable用于处理分享结束时alert提示框的弹出
 */
final class ShareResultAlertRunnable implements Runnable {
    final String message;
    
    final ShareResultAlertListener listener;
    
    ShareResultAlertRunnable(ShareResultAlertListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        Utility.showAlert(listener.activity, message);
    }
}
