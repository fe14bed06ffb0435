/*
 * Routes Qzone authorization results to the UI through the activity's mainHandler. Success posts a
 * QzoneAuthSuccessRunnable that updates the Qzone label, failure posts a QzoneAuthErrorRunnable
 * carrying exception.toString(), and API completion is ignored.
 */
package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

final class QzoneAuthListener implements ShareListener {
    final MainActivity activity;

    QzoneAuthListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onAuthComplete(Bundle values) {
        // 此时授权已经完成，通过handler回到UI线程上更新授权状态的显示
        activity.mainHandler.post(new QzoneAuthSuccessRunnable(this));
    }

    @Override
    public final void onError(BaiduShareException exception) {
        final String msg = exception.toString();

        activity.mainHandler.post(new QzoneAuthErrorRunnable(this, msg));
    }

    @Override
    public final void onApiComplete(String response) {
        // 此处不需要反应API的执行结果
    }
}
