/*
 * Holds the response captured by ShareSuccessAlertListener and, once the handler runs it, shows
 * that text in an alert on the listener's activity.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * 
 * 该Runnable用于分享成功后alert提示框的弹出
 */
final class ShareSuccessAlertRunnable implements Runnable {
    final String message;
    
    final ShareSuccessAlertListener listener;
    
    ShareSuccessAlertRunnable(ShareSuccessAlertListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        Utility.showAlert(listener.activity, message);
    }
}
