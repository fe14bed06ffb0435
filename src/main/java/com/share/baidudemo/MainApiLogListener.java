/*
 * Forwards only API completion statuses to MainActivity through mainHandler, where
 * ShowApiLogRunnable shows each as an alert. Authorization results and errors produce nothing.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class MainApiLogListener implements ShareListener {
    final MainActivity activity;

    MainApiLogListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onApiComplete(String status) {
        this.activity.mainHandler.post(new ShowApiLogRunnable(this, status));
    }

    public final void onAuthComplete(Bundle values) {
    }

    public final void onError(BaiduShareException error) {
    }
}
