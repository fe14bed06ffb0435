/*
 * Shows a failed user-info request's exception text in the activity's userinfo EditText. It runs
 * on the main thread through UserInfoShareListener's handler.
 */
package com.share.baidudemo;

import android.widget.EditText;

/*
 * 此Runnable保存着错误信息，负责在获取用户信息失败时修改UI，让EditText将错误信息展示到画面上。
 */
final class UserInfoErrorRunnable implements Runnable {
    final UserInfoShareListener listener;
    final String msg;

    UserInfoErrorRunnable(UserInfoShareListener listener, String msg) {
        this.listener = listener;
        this.msg = msg;
    }

    /*
     * (非 Javadoc) 实现了接口的方法。
     */
    @Override
    public final void run() {
        // The EditText is found again and cached in inputField on each run, so the activity's
        // content must include R.id.userinfo.
        listener.activity.inputField = (EditText) listener.activity
                .findViewById(R.id.userinfo);
        listener.activity.inputField.setText(msg);
    }
}
