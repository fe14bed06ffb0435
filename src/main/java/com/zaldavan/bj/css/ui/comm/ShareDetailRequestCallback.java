/*
 * Handles the HTTP results behind the detail comment list. validate reads the JSON "result": for 1
 * it parses the comments, caches lastRefreshTime and stores the list in the request extras. For 2
 * and other values it records a "flag" or "desc" extra, which onFailure reads to choose between
 * handleActionResult(1002), a not-joined tip, or a toast. onSuccess passes the list to the
 * activity's handler as message 1, or, for request code 4, clears notJoined and refreshes.
 */
package com.zaldavan.bj.css.ui.comm;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class ShareDetailRequestCallback
    implements RequestCallback
{
    final ShareDetailCommentListActivity activity;

    ShareDetailRequestCallback( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final void onFailure( HttpRequest httprequest )
    {
        ShareDetailCommentListActivity.resetRefreshing( activity );
        activity.loadingMore = false;
        // A missing "flag" means the result was not 2, or the JSON was null or unreadable. In that
        // case request code 4 marks the user as not joined.
        if( !httprequest.getExtras().containsKey( "flag" ) )
        {
            if( httprequest.getCode() == 4 )
            {
                activity.notJoined = true;
                ShareDetailCommentListActivity.showTipText( activity, activity.getString( R.string.str_dlg_notjoined ) );
            } else
            if( httprequest.getExtras().containsKey( "desc" ) )
                AppUtils.showToast( httprequest.getExtras().get( "desc" ).toString() );
            else
                AppUtils.showToastRes( R.string.err_server );
        } else
        {
            activity.handleActionResult( 1002, ((Bundle) (null)) );
        }
        // Ends the footer and pull-to-refresh state. On the success path with a list, message 1
        // sends this itself.
        activity.handler.sendEmptyMessage( 2 );
    }

    @Override
    public final void onStart( HttpRequest httprequest )
    {
    }

    @Override
    public final void onSuccess( HttpRequest httprequest )
    {
        ShareDetailCommentListActivity.resetRefreshing( activity );
        if( httprequest.getCode() == 4 )
        {
            activity.notJoined = false;
            activity.findViewById( R.id.group_empty ).setVisibility( View.GONE );
            activity.refreshComments();
        } else
        if( httprequest.getExtras().containsKey( "list" ) )
        {
           // The Boolean tells the handler whether to clear existing comments. It is true only for
           // request code 2; otherwise the new list is appended.
           Pair pair = new Pair(httprequest.getExtras().get("list"), httprequest.getCode() == 2);
            activity.handler.sendMessage(activity.handler.obtainMessage(1, pair));
        }
    }

    @Override
    public final boolean validate( HttpRequest httprequest )
    {
        boolean flag = false;
        try
        {
            JSONObject jsonobject = (JSONObject) httprequest.getResult();
            if( jsonobject != null )
            {
            	 int i = JsonUtils.getJsonInt( jsonobject, "result");
                if( i == 1 )
                {
                    // Codes 3 and 4 need only result 1. They skip parsing and add no "list" extra,
                    // so onSuccess either refreshes (code 4) or does nothing further (code 3).
                    if( httprequest.getCode() == 3 || httprequest.getCode() == 4 )
                        return true;
                    activity.shareInfo.getName();
                    List list = CourseJsonParser.parseCommentsWithSource( jsonobject);
                    // lastRefreshTime is cached under the activity class and the shareInfo name.
                    // Next, 15 or more parsed items set loadingMore to false, while 14 items, 0
                    // items or a null list set it to true.
                    CommonUtils.cacheValue( activity, activity.getClass(), activity.shareInfo.getName(), JsonUtils.getJsonString( jsonobject, "lastRefreshTime"));
                    // a full page of 15 means more may follow
                    if( list != null && list.size() >= 15 )
                      activity.loadingMore = false;
                  else
                      activity.loadingMore = true;
                    httprequest.getExtras().put( "list", list);
                    return true;
                }
                // Result 2 keeps the server msg in errorMessage and adds a "flag" extra. That
                // extra's value is false here, and onFailure checks only whether it is present.
                if( i == 2 )
                {
                    activity.errorMessage = JsonUtils.getJsonString( jsonobject, "msg");
                    httprequest.getExtras().put( "flag", flag );
                } else
                {
                    httprequest.getExtras().put( "desc", JsonUtils.getJsonString( jsonobject, "msg"));
                }
            }
            // A null result, or any result other than 1, makes validation fail.
            return false;
        }
        catch( Exception exception )
        {
            // Parse errors are logged and also fail validation, and no "flag" extra is added.
            LogUtils.logError();
        }
        return false;
    }
}
