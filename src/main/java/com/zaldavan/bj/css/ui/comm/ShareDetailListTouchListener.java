package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnListTouchListener;

/**
 * Any touch on the list closes the comment popup through hidePopup.
 */
final class ShareDetailListTouchListener
    implements OnListTouchListener
{
    final ShareDetailCommentListActivity activity;

    ShareDetailListTouchListener( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void onListTouch()
    {
        activity.hidePopup();
    }
}
