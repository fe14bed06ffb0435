/*
 * Auth and error callbacks do nothing. Each completed share posts a ShareResultAlertRunnable
 * holding the raw response to the activity's mainHandler, where it is shown as an alert.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 用于分享结束时，显示一个alert提示对话框
 */
final class ShareResultAlertListener implements ShareListener {

    final MainActivity activity;

    ShareResultAlertListener(MainActivity activity){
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
        activity.mainHandler.post(new ShareResultAlertRunnable(this, response));
    }
}
