/*
 * Binds each Section in the adapter's list to a share_comment_list_item row for
 * ShareCommentListActivity. getView fills the main post's avatar, name, time, HTML text and count.
 * When the section has child items, it also shows the nested source block and fills it from the
 * first child in the same way. Each row is tagged with its Section and gets a
 * ShareCommentTouchListener, which records the touch Y on the activity. Each row is also bound
 * through bindItemClick to the click listener given to the constructor.
 */
package com.zaldavan.bj.css.ui.comm;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.adapter.ItemClickBinder;
import com.rl01.lib.base.adapter.ItemClickListener;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class ShareCommentListAdapter extends BaseAdapter2
{
    final ShareCommentListActivity activity;

    /**
     * The base adapter receives R.id.listView together with the click listener and the data list.
     * The activity is kept only so getString can read the count format.
     */
    public ShareCommentListAdapter( ShareCommentListActivity shareCommentListActivity, Context context, ItemClickListener itemclicklistener, List list )
    {
        super( context, itemclicklistener, list, R.id.listView );
        activity = shareCommentListActivity;
    }

    @Override
    public final View getView( int i, View view, ViewGroup viewgroup )
    {
        Section section = (Section)dataList.get( i );
        // Only a null convert view is inflated, and recycled rows keep their old contents. Every
        // field below is therefore reset on each call, so data from an earlier position never
        // stays on screen.
        if( view == null )
        {
            view = inflater.inflate( R.layout.share_comment_list_item, null );
        }
        ImageView imageview = (ImageView)view.findViewById( R.id.share_item_avatar );
        TextView textview = (TextView)view.findViewById( R.id.share_item_user );
        TextView textview1 = (TextView)view.findViewById( R.id.share_item_time );
        TextView textview2 = (TextView)view.findViewById( R.id.textView );
        TextView textview3 = (TextView)view.findViewById( R.id.share_item_count );
        View view1 = view.findViewById( R.id.share_item_source );
        // The source block is hidden (GONE) on every bind and shown again only when there is a
        // source. This keeps a recycled row from a post that had a source from still showing it.
        view1.setVisibility( 8 );
        ImageLoader.displayImage( section.getCategory(), imageview, R.drawable.ic_share_avatar_default );
        textview.setText( StringUtils.trimOrEmpty( section.getSummary() ) );
        textview1.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section.getAuthor() ) ) );
        // The getCoverUrl text is rendered as HTML, with CommonUtils.imageGetter supplying
        // embedded images. The LinkMovementMethod set next makes links in it tappable.
        textview2.setText( Html.fromHtml( StringUtils.trimOrEmpty( section.getCoverUrl() ), CommonUtils.imageGetter, null ) );
        textview2.setMovementMethod( LinkMovementMethod.getInstance() );
        // A count of zero or less hides the count view. For example, getDuration 3 shows
        // str_duration formatted with "3".
        if( section.getDuration() > 0 )
        {
            textview3.setVisibility( 0 );
            textview3.setText( String.format( activity.getString( R.string.str_duration ), (new StringBuilder()).append( "" ).append( section.getDuration() ).toString() ) );
        } else
        {
            textview3.setVisibility( 8 );
        }
        if( section.getItems() != null && !section.getItems().isEmpty() )
        {
            view1.setVisibility( 0 );
            // Only the first child is displayed, even when getItems holds several.
            Section section1 = (Section)section.getItems().get( 0 );
            ImageView imageview1 = (ImageView)view.findViewById( R.id.share_source_avatar );
            TextView textview4 = (TextView)view.findViewById( R.id.share_source_user );
            TextView textview5 = (TextView)view.findViewById( R.id.share_source_time );
            TextView textview6 = (TextView)view.findViewById( R.id.share_source_content );
            TextView textview7 = (TextView)view.findViewById( R.id.share_source_count );
            ImageLoader.displayImage( section1.getCategory(), imageview1, R.drawable.ic_share_avatar_default );
            textview4.setText( StringUtils.trimOrEmpty( section1.getSummary() ) );
            textview5.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section1.getAuthor() ) ) );
            textview6.setText( Html.fromHtml( StringUtils.trimOrEmpty( section1.getCoverUrl() ), CommonUtils.imageGetter, null ) );
            textview6.setMovementMethod( LinkMovementMethod.getInstance() );
            if( section1.getDuration() > 0 )
            {
                textview7.setVisibility( 0 );
                textview7.setText( String.format( activity.getString( R.string.str_duration ), (new StringBuilder()).append( "" ).append( section1.getDuration() ).toString() ) );
            } else
            {
                textview7.setVisibility( 8 );
            }
        }
        // Click handlers read the row's Section back from this tag.
        view.setTag( section );
        view.setOnTouchListener( new ShareCommentTouchListener(activity) );
        bindItemClick( view, new ItemClickBinder( i, listener ) );
        return view;
    }
}
