package com.zaldavan.bj.css.ui.comm;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.dialog.OnConfirmActionListener;

/**
 * Submit calls joinCourseGroup, cancel sets notJoined and passes the not-joined string to
 * showTipText, and back does nothing.
 */
final class ShareDetailDialogListener implements OnConfirmActionListener {
	final ShareDetailCommentListActivity activity;

	ShareDetailDialogListener(ShareDetailCommentListActivity shareDetailCommentListActivity) {
		super();
		activity = shareDetailCommentListActivity;
	}

	@Override
	public final void onBack() {
	}

	@Override
	public final void onCancel() {
		activity.notJoined = true;
		ShareDetailCommentListActivity.showTipText(activity, activity.getString(R.string.str_dlg_notjoined));
	}

	@Override
	public final void onSubmit() {
		activity.joinCourseGroup();
	}
}
