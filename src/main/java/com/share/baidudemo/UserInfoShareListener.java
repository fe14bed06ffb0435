/*
 * Handles user-info results by moving each one onto the main thread. Success posts a
 * UserInfoSuccessRunnable with the raw response, failure posts a UserInfoErrorRunnable with
 * exception.toString(), and auth completion is ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * 
 * 此类是获取用户信息时提供的ShareListener
 */
final class UserInfoShareListener implements ShareListener {

    final Handler handler;

    final UserInfoActivity activity;

    UserInfoShareListener(UserInfoActivity activity) {
        this.activity = activity;
        // Bound to the main looper rather than the constructing thread's, so SDK callbacks
        // arriving on any thread still have their UI work run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /*
     * (非 Javadoc) 实现了接口的方法，完成用户信息获取时将会被调用。
     */
    @Override
    public final void onApiComplete(final String response) {
        /*
         * 此时并不能简单地将结果显示到EditText中。若想实现UI的修改，必须回到UI线程上才可。
         * 所以，此处通过主线程的handler，保证UI操作能够执行在UI线程上。
         */
        handler.post(new UserInfoSuccessRunnable(this, response));
    }

    /*
     * (非 Javadoc) 实现了接口的方法，授权完成时会调用，我们这个地方用不到，因此此方法体留空
     */
    @Override
    public final void onAuthComplete(Bundle values) {
    }

    /*
     * (非 Javadoc) 实现了接口的方法，完成用户信息获取失败时将被调用。
     */
    @Override
    public final void onError(final BaiduShareException exception) {
        final String msg = exception.toString();
        handler.post(new UserInfoErrorRunnable(this, msg));
    }
}
