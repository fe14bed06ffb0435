/*
 * Handler tied to a MainActivity that refreshes the activity's authorization display for each
 * message it receives.
 */
package com.share.baidudemo;

import android.os.Handler;
import android.os.Message;

/*
 * 此Handler负责实现页面的刷新
 */
final class MainHandler extends Handler {
    final MainActivity activity;
    
    MainHandler(MainActivity activity){
        this.activity = activity;
    }

    /*
     * (非 Javadoc) 有消息被传递过来时被调用。
     */
    @Override
    public final void handleMessage(Message msg) {
        // The message's fields are never read, so every message triggers the same refresh.
        super.handleMessage(msg);

        // 刷新授权状态
        activity.refreshAuthStatus();

    }
}
