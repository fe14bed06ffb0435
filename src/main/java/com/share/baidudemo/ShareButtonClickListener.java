/*
 * Starts a user-info request when the button is clicked. It passes the activity's shareClient the
 * platform last chosen in the radio group and a new UserInfoShareListener that writes the result
 * into the activity's text field.
 */
package com.share.baidudemo;

import android.view.View;

/**
 * 此Listener是页面中Button的点击Listener，负责发起获取用户信息的请求。
 */
final class ShareButtonClickListener implements
        View.OnClickListener {
    final UserInfoActivity activity;
    ShareButtonClickListener(UserInfoActivity activity){
    	this.activity = activity;
    }

    /*
     * (非 Javadoc) 实现接口的方法。
     */
    @Override
    public final void onClick(View v) {
        // 调用getUserInfoWithShareType()方法，它的参数包括当前activity、选中的分享平台和一个UserInfoShareListener对象
        activity.shareClient.getUserInfoWithShareType(activity, activity.platform,
                new UserInfoShareListener(activity));
    }
}
