/*
 * Routes QQ authorization results to the UI through the activity's mainHandler. Success posts a
 * QqAuthSuccessRunnable that marks the QQ label authorized, failure posts a QqAuthErrorRunnable
 * carrying exception.toString(), and API completion is ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class QqAuthListener implements ShareListener {
    final MainActivity activity;

    QqAuthListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAuthComplete(Bundle values) {
        // 此时授权已经完成，通过handler回到UI线程上更新授权状态的显示
        activity.mainHandler.post(new QqAuthSuccessRunnable(this));
    }

    @Override
    public final void onError(BaiduShareException exception) {
        final String msg = exception.toString();

        activity.mainHandler.post(new QqAuthErrorRunnable(this, msg));
    }

    @Override
    public final void onApiComplete(String response) {
        // 此处不需要反应API的执行结果
    }
}
