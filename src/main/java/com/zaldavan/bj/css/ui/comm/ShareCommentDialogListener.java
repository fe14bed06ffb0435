package com.zaldavan.bj.css.ui.comm;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.dialog.OnConfirmActionListener;

/**
 * Confirm-dialog callbacks: submit calls joinCourseGroup, cancel sets isMember and passes a string
 * resource to showTipText, and back does nothing.
 */
final class ShareCommentDialogListener implements OnConfirmActionListener
{
    final ShareCommentListActivity activity;

    ShareCommentDialogListener( ShareCommentListActivity shareCommentListActivity )
    {
        super();
        activity = shareCommentListActivity;
    }

    @Override
    public final void onCancel()
    {
        activity.isMember = true;
        ShareCommentListActivity.showTipText( activity, activity.getString( R.string.str_dlg_notjoined ) );
    }

    @Override
    public final void onSubmit()
    {
        activity.joinCourseGroup();
    }

    @Override
    public final void onBack()
    {
    }
}
