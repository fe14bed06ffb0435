/*
 * Writes a successful user-info response into the activity's userinfo EditText after formatting
 * it. It runs on the main thread through UserInfoShareListener's handler.
 */
package com.share.baidudemo;

import android.widget.EditText;

/*
 * 此Runnable保存着用户信息，负责在成功拿到用户信息时修改UI，让EditText将用户信息展示到画面上。
 */
final class UserInfoSuccessRunnable implements Runnable {
    final UserInfoShareListener listener;
    final String response;

    UserInfoSuccessRunnable(UserInfoShareListener listener, String response) {
        this.listener = listener;
        this.response = response;
    }

    /*
     * (非 Javadoc) 实现了接口的方法。
     */
    @Override
    public final void run() {
        listener.activity.inputField = (EditText) listener.activity
                .findViewById(R.id.userinfo);
        // The raw response goes through UserInfoActivity.formatUserInfo before display, and
        // inputField is re-found on each run.
        listener.activity.inputField.setText(UserInfoActivity.formatUserInfo(response));
    }
}
