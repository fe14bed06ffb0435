/*
 * Share-SDK callback that ignores auth and error events. On API completion it wraps the response
 * in an ApiCompleteAlertRunnable and posts it to the activity's mainHandler, so the alert appears
 * when that handler runs it.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 用于API接口调用完成时，显示一个alert提示对话框 
 */
final class ApiCompleteAlertListener implements ShareListener {
    /**
     * Used by the runnable both to reach mainHandler and as the alert's context.
     */
    final MainActivity activity;
    
    ApiCompleteAlertListener(MainActivity activity){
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
        activity.mainHandler
        .post(new ApiCompleteAlertRunnable(this, response));
    }
}
