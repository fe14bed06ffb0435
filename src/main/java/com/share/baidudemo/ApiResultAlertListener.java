/*
 * Auth and error callbacks do nothing. Each API completion posts an ApiResultAlertRunnable holding
 * the response to the activity's mainHandler, which later shows it as an alert.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 用于API接口调用完成时，显示一个alert提示对话框
 */
final class ApiResultAlertListener implements ShareListener {
    final MainActivity activity;

    ApiResultAlertListener(MainActivity activity){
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
        activity.mainHandler.post(new ApiResultAlertRunnable(this, response));
    }
}
