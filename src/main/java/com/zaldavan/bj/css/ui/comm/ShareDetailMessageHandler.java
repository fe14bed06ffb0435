/*
 * Applies comment-list updates for ShareDetailCommentListActivity on the handler's thread. Message
 * 1 carries a Pair of a comment list and a Boolean from ShareDetailRequestCallback; the handler
 * merges the list into activity.comments and refreshes the adapter. Message 2 removes the loading
 * footer and ends pull-to-refresh, and message 3 starts a refresh. Other codes are ignored.
 */
package com.zaldavan.bj.css.ui.comm;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

final class ShareDetailMessageHandler
    extends Handler
{
    final ShareDetailCommentListActivity activity;

    ShareDetailMessageHandler( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void handleMessage( Message message )
    {
        if( message.what == 1 )
        {
            Pair pair = (Pair)message.obj;
            if( pair != null )
            {
                try
                {
                    List list = (List) pair.first;
                    // True is set by the callback for request code 2. It clears the old comments
                    // so the new list replaces them; false appends the new list.
                    if( (Boolean) pair.second )
                        activity.comments.clear();
                    if( list != null )
                        activity.comments.addAll( list );
                    // An empty result after merging shows the common empty tip; otherwise the
                    // empty group is hidden.
                    if( activity.comments.isEmpty() )
                        ShareDetailCommentListActivity.showTipText( activity, activity.getString( R.string.common_empty_tip ) );
                    else
                        activity.findViewById( R.id.group_empty ).setVisibility( View.GONE );
                    activity.adapter.notifyDataSetChanged();
                }
                catch( Exception exception )
                {
                    LogUtils.logError();
                }
            }
            // This is sent even when the pair is null or processing threw. As a result, message 1
            // always ends with the footer and refresh indicator cleared.
            sendEmptyMessage( 2 );
        } else
        if( message.what == 2 )
        {
            activity.loadingView.removeFooter();
            activity.listView.onRefreshComplete();
        } else
        if( message.what == 3 )
        {
            activity.refreshComments();
        } else
        {
            int what = message.what;
        }
    }
}
