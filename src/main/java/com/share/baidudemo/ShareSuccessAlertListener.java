/*
 * Shows a completed share's raw response as an alert. Auth and error callbacks are empty, and
 * onApiComplete posts a ShareSuccessAlertRunnable to the activity's mainHandler.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 用于分享成功后，显示一个alert提示对话框
 */
final class ShareSuccessAlertListener implements ShareListener {

    final MainActivity activity;
    
    ShareSuccessAlertListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAuthComplete(Bundle values) {
    }

    @Override
    public final void onError(BaiduShareException exception) {
    }

    @Override
    public final void onApiComplete(final String response) {
        activity.mainHandler.post(new ShareSuccessAlertRunnable(this, response));
    }
}
