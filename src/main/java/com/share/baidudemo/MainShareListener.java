package com.share.baidudemo;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduShareException;
import com.baidu.sharesdk.ShareListener;

/**
 * Every callback's UI work goes through MainActivity's mainHandler instead of touching views
 * directly.
 */
final class MainShareListener implements ShareListener {
	final MainActivity activity;

	MainShareListener(MainActivity paramMainActivity) {
		this.activity = paramMainActivity;
	}

	/**
	 * API results are ignored; only auth success and errors reach the user.
	 */
	public final void onApiComplete(String status) {
	}

	public final void onAuthComplete(Bundle values) {
		this.activity.mainHandler.post(new KaixinAuthRunnable(this));
	}

	public final void onError(BaiduShareException error) {
		String message = error.toString();
		this.activity.mainHandler.post(new ShowBaiduErrorAlertRunnable(this, message));
	}
}
