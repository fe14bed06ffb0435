/*
 * Forwards only API completion statuses to MainActivity, posting each through mainHandler so
 * ShowApiResultRunnable shows it as an alert. Authorization results and errors are dropped without
 * any message.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class MainApiListener implements ShareListener {
    final MainActivity activity;

    MainApiListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onApiComplete(String status) {
        this.activity.mainHandler.post(new ShowApiResultRunnable(this, status));
    }

    public final void onAuthComplete(Bundle values) {
    }

    public final void onError(BaiduShareException error) {
    }
}
