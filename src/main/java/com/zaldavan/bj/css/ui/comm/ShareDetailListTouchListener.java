/*
 * Any touch on the list hides the activity's popup through hidePopup. Returning false lets the
 * list still scroll and handle clicks normally.
 */
package com.zaldavan.bj.css.ui.comm;

import android.view.MotionEvent;
import android.view.View;

final class ShareDetailListTouchListener
    implements View.OnTouchListener
{
    final ShareDetailCommentListActivity activity;

    ShareDetailListTouchListener( ShareDetailCommentListActivity shareDetailCommentListActivity )
    {
        super();
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final boolean onTouch( View v, MotionEvent event )
    {
        activity.hidePopup();
        return false;
    }
}
