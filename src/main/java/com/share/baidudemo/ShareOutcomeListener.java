/*
 * Turns a share attempt's outcome into one of two fixed alerts. Completion posts
 * ShareSuccessToastRunnable and an error posts ShareFailureToastRunnable, both to the activity's
 * mainHandler. Neither the response string nor the exception text is passed on, and auth
 * completion does nothing.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 
 * 用于分享结束时，按分享成功或失败显示对应的提示
 */
final class ShareOutcomeListener implements ShareListener {

    final MainActivity activity;
    
    ShareOutcomeListener(MainActivity activity){
        this.activity = activity;
    }

    /*
     * (非 Javadoc) 实现了接口的方法。授权完成时会被调用。
     */
    @Override
    public final void onAuthComplete(Bundle values) {
    }

    /*
     * (非 Javadoc) 实现了接口的方法。分享成功后被执行。
     */
    @Override
    public final void onApiComplete(String response) {
        activity.mainHandler.post(new ShareSuccessToastRunnable(this));
    }

    /*
     * (非 Javadoc) 实现了接口的方法。分享失败时被执行。
     */
    @Override
    public final void onError(BaiduShareException exception) {
        activity.mainHandler.post(new ShareFailureToastRunnable(this));
    }
}
