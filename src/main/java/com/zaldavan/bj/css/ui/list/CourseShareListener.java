/*
 * Receives share-call outcomes and turns success and error into toasts by posting code 6 with a
 * message string to the detail activity's handler, which shows it on the handler's thread. Auth
 * completion is only logged.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;
import com.rl01.lib.base.support.LogUtils;

final class CourseShareListener implements ShareListener {
	final CourseDetailActivity activity;

	CourseShareListener(CourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onApiComplete(String result) {
		// 提示分享信息成功
		LogUtils.info();
		activity.handler.sendMessage(activity.handler.obtainMessage(6, "分享成功"));
	}

	@Override
	public final void onError(BaiduShareException exception) {
		// 提示分享信息失败
		LogUtils.error();
		activity.handler.sendMessage(activity.handler.obtainMessage(6, "分享失败"));
	}

	@Override
	public final void onAuthComplete(Bundle result) {
		// 授权成功回调
		LogUtils.info();
	}
}
