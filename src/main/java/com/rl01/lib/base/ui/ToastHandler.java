/*
 * Handler that shows short toasts in the fragment's activity: what 1 carries a String, trimmed
 * through StringUtils, and what 2 carries an Integer string resource id, skipped when it is 0.
 */
package com.rl01.lib.base.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rl01.lib.base.support.StringUtils;

/**
 * Toast Handler
 */
final class ToastHandler extends Handler {
	
	final IFragment fragment;

	/** 构造 */
	ToastHandler(IFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1) {
			String msg = (String) message.obj;
			msg = StringUtils.trimOrEmpty(msg);
			Toast.makeText(this.fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
		} else if (message.what == 2) {
			// obj must be an Integer here; a null would fail on unboxing.
			int resid = (Integer) message.obj;
			if (resid != 0) {
				Toast.makeText(this.fragment.getActivity(), resid, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
