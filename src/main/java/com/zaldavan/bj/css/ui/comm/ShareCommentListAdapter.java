package com.zaldavan.bj.css.ui.comm;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.adapter.ItemClickBinder;
import com.rl01.lib.base.adapter.ItemClickListener;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

/**
 * Adapter for Section rows. Each row shows the section and, when it has child items, only the
 * first child in a nested block.
 */
final class ShareCommentListAdapter extends BaseAdapter2
{
    final ShareCommentListActivity activity;

    public ShareCommentListAdapter( ShareCommentListActivity shareCommentListActivity, Context context, ItemClickListener itemclicklistener, List list )
    {
        super( context, itemclicklistener, list, 0x7f080031 );
        activity = shareCommentListActivity;
    }

    @Override
    public final View getView( int i, View view, ViewGroup viewgroup )
    {
        Section section = (Section)dataList.get( i );
        // Rows are recycled, so every field below is reset on each call, not only when the view is
        // inflated.
        if( view == null )
        {
            view = inflater.inflate( 0x7f03005f, null );
        }
        ImageView imageview = (ImageView)view.findViewById( 0x7f08005e );
        TextView textview = (TextView)view.findViewById( 0x7f0800e7 );
        TextView textview1 = (TextView)view.findViewById( 0x7f0800e8 );
        TextView textview2 = (TextView)view.findViewById( 0x7f080042 );
        TextView textview3 = (TextView)view.findViewById( 0x7f080101 );
        View view1 = view.findViewById( 0x7f080097 );
        // Hidden first so that a recycled row which showed a child block does not keep it for a
        // section without items.
        view1.setVisibility( 8 );
        ImageLoader.displayImage( section.getCategory(), imageview, 0x7f02013d );
        textview.setText( StringUtils.trimOrEmpty( section.getSummary() ) );
        textview1.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section.getAuthor() ) ) );
        textview2.setText( Html.fromHtml( StringUtils.trimOrEmpty( section.getCoverUrl() ), CommonUtils.imageGetter, null ) );
        textview2.setMovementMethod( LinkMovementMethod.getInstance() );
        // Zero or negative durations hide the label. Visibility is set in both branches so
        // recycled rows never keep an old value.
        if( section.getDuration() > 0 )
        {
            textview3.setVisibility( 0 );
            // The duration goes into the format resource as text; for example, 42 becomes "42".
            textview3.setText( String.format( activity.getString( 0x7f09006f ), (new StringBuilder()).append( "" ).append( section.getDuration() ).toString() ) );
        } else
        {
            textview3.setVisibility( 8 );
        }
        // Only the first child item is displayed, and any further items are ignored.
        if( section.getItems() != null && !section.getItems().isEmpty() )
        {
            view1.setVisibility( 0 );
            Section section1 = (Section)section.getItems().get( 0 );
            ImageView imageview1 = (ImageView)view.findViewById( 0x7f0800fc );
            TextView textview4 = (TextView)view.findViewById( 0x7f0800fd );
            TextView textview5 = (TextView)view.findViewById( 0x7f0800fe );
            TextView textview6 = (TextView)view.findViewById( 0x7f0800ff );
            TextView textview7 = (TextView)view.findViewById( 0x7f080100 );
            ImageLoader.displayImage( section1.getCategory(), imageview1, 0x7f02013d );
            textview4.setText( StringUtils.trimOrEmpty( section1.getSummary() ) );
            textview5.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section1.getAuthor() ) ) );
            textview6.setText( Html.fromHtml( StringUtils.trimOrEmpty( section1.getCoverUrl() ), CommonUtils.imageGetter, null ) );
            textview6.setMovementMethod( LinkMovementMethod.getInstance() );
            if( section1.getDuration() > 0 )
            {
                textview7.setVisibility( 0 );
                textview7.setText( String.format( activity.getString( 0x7f09006f ), (new StringBuilder()).append( "" ).append( section1.getDuration() ).toString() ) );
            } else
            {
                // Reset here as well, so a recycled row does not keep a previous child's duration.
                textview7.setVisibility( 8 );
            }
        }
        // The tag carries the bound Section so that click handlers can read the item from the
        // view.
        view.setTag( section );
        // A new touch listener is attached on each bind, so the latest touch Y is recorded on the
        // activity.
        view.setOnTouchListener( new ShareCommentTouchListener(activity) );
        bindItemClick( view, new ItemClickBinder( i, listener ) );
        return view;
    }
}
