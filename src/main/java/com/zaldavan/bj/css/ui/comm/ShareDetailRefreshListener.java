/*
 * A pull gesture on the list calls refreshComments on the activity. This is the same call the
 * message handler makes for message 3 and the request callback makes on a code-4 success.
 */
package com.zaldavan.bj.css.ui.comm;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class ShareDetailRefreshListener
    implements OnRefreshListener
{
    final ShareDetailCommentListActivity activity;

    ShareDetailRefreshListener( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void onRefresh( PullToRefreshBase pulltorefreshbase )
    {
        activity.refreshComments();
    }
}
