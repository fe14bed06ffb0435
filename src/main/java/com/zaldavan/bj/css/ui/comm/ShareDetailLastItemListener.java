package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

/**
 * Runs when the list's last item becomes visible and forwards to loadMoreComments on the activity.
 */
final class ShareDetailLastItemListener
    implements OnLastItemVisibleListener
{
    final ShareDetailCommentListActivity activity;

    ShareDetailLastItemListener( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void onLastItemVisible()
    {
        ShareDetailCommentListActivity.loadMoreComments( activity );
    }
}
