/*
 * Dismisses the ShareCommentListActivity popup on any touch of the list and returns false, so the
 * list still receives the touch for scrolling and clicks.
 */
package com.zaldavan.bj.css.ui.comm;

import android.view.MotionEvent;
import android.view.View;

final class ShareCommentListTouchListener implements
		View.OnTouchListener {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentListTouchListener(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.dismissPopup();
		return false;
	}

}
