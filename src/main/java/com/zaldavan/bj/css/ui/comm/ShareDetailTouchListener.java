/*
 * Records the y position of each touch in ShareDetailCommentListActivity.touchY and returns false,
 * so the touched view still handles the event normally.
 */
package com.zaldavan.bj.css.ui.comm;

import android.view.MotionEvent;
import android.view.View;

final class ShareDetailTouchListener implements View.OnTouchListener {

	/** the activity */
	private final ShareDetailCommentListActivity activity;

	// 构造函数
	ShareDetailTouchListener(ShareDetailCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.touchY = (int) event.getY();
		return false;
	}

}
