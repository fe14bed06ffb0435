/*
 * Clears the activity's selectedComment whenever the popup closes. A selection made by a row click
 * therefore lasts only while the popup is open.
 */
package com.zaldavan.bj.css.ui.comm;

import android.widget.PopupWindow;

final class ShareDetailPopupDismissListener
    implements PopupWindow.OnDismissListener
{
    final ShareDetailCommentListActivity activity;

    ShareDetailPopupDismissListener( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void onDismiss()
    {
        activity.selectedComment = null;
    }
}
