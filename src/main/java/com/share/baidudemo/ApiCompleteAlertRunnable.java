/*
 * Carries one API response string until the handler runs it, then shows that string in an alert
 * whose context is the listener's activity.
 */
package com.share.baidudemo;

import com.baidu.sharesdk.Utility;

/**
 * 
 * 该Runnable用于开启调用API结束时alert提示框的弹出。
 */
final class ApiCompleteAlertRunnable implements Runnable {

    final String message;

    final ApiCompleteAlertListener listener;

    ApiCompleteAlertRunnable(ApiCompleteAlertListener listener, String message){
        this.listener = listener;
        this.message = message;
    }

    @Override
    public final void run() {
        Utility.showAlert(listener.activity, message);
    }
}
