/*
 * Stores the vertical touch position within a row in the activity's commentCount field. Returning
 * false leaves the event unconsumed, so click handling still runs.
 */
package com.zaldavan.bj.css.ui.comm;

import android.view.MotionEvent;
import android.view.View;

final class ShareCommentTouchListener
    implements View.OnTouchListener
{
    final ShareCommentListActivity activity;

    ShareCommentTouchListener( ShareCommentListActivity shareCommentListActivity )
    {
        super();
        activity = shareCommentListActivity;
    }

    @Override
    public final boolean onTouch( View view, MotionEvent motionevent )
    {
        activity.commentCount = (int) motionevent.getY();
        return false;
    }
}
