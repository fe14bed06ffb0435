/*
 * Holds the response captured by ApiResultAlertListener and, once the posted work runs, shows it
 * in an alert on the listener's activity.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * 
 * 该Runnable用于处理API调用结束时alert提示框的弹出
 */
final class ApiResultAlertRunnable implements Runnable {

    final String message;

    final ApiResultAlertListener listener;

    ApiResultAlertRunnable(ApiResultAlertListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        Utility.showAlert(listener.activity, message);
    }
}
