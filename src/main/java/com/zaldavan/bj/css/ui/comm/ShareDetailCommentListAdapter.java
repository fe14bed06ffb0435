/*
 * Binds each Section to a share_comment_list_item row for ShareDetailCommentListActivity. It uses
 * the same layout and field mapping as the share list adapter. The main post fills avatar, name,
 * time, HTML text and count. When the section has child items, the nested source block shows the
 * first child, but without a count. Rows are tagged with their Section, given a
 * ShareDetailTouchListener, and bound to the supplied item click listener, so a click handler can
 * recover the Section from view.getTag().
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

final class ShareDetailCommentListAdapter
    extends BaseAdapter2
{
    final ShareDetailCommentListActivity activity;

    /**
     * The base adapter receives R.id.listView plus the click listener and the list. The activity
     * is held only for getString when formatting the count.
     */
    public ShareDetailCommentListAdapter( ShareDetailCommentListActivity shareDetailCommentListActivity, Context context, ItemClickListener itemclicklistener, List list )
    {
        super( context, itemclicklistener, list, R.id.listView );
        activity = shareDetailCommentListActivity;
    }

    @Override
    public final View getView( int i, View view, ViewGroup viewgroup )
    {
        Section section = (Section)dataList.get( i );
        // Only a null convert view is inflated, and recycled rows keep their old contents. Each
        // field is therefore reset below on every call.
        if( view == null )
            view = inflater.inflate(R.layout.share_comment_list_item, null);
        ImageView imageview = (ImageView)view.findViewById( R.id.share_item_avatar );
        TextView  textview = (TextView)view.findViewById( R.id.share_item_user );
        TextView  textview1 = (TextView)view.findViewById( R.id.share_item_time );
        TextView  textview2 = (TextView)view.findViewById( R.id.textView );
        TextView  textview3 = (TextView)view.findViewById( R.id.share_item_count );
        View view1 = view.findViewById( R.id.share_item_source );
        // The source block is hidden on every bind and shown again only when a source exists. This
        // way a recycled row never shows a stale source block.
        view1.setVisibility( 8 );
        ImageLoader.displayImage(section.getCategory(), imageview, R.drawable.ic_share_avatar_default);
        textview.setText( StringUtils.trimOrEmpty( section.getSummary() ) );
        textview1.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section.getAuthor() ) ) );
        // HTML content uses CommonUtils.imageGetter for inline images, and LinkMovementMethod
        // makes its links clickable.
        textview2.setText( Html.fromHtml( StringUtils.trimOrEmpty( section.getCoverUrl() ), CommonUtils.imageGetter, null ) );
        textview2.setMovementMethod( LinkMovementMethod.getInstance() );
        // A count of 0 or less hides the view. For example, duration 12 shows str_duration
        // formatted with "12".
        if( section.getDuration() > 0 )
        {
            textview3.setVisibility( 0 );
            textview3.setText(String.format(activity.getString(R.string.str_duration), (new StringBuilder()).append("").append(section.getDuration()).toString()));
        } else
        {
            textview3.setVisibility( 8 );
        }
        if( section.getItems() != null && !section.getItems().isEmpty() )
        {
            view1.setVisibility( 0 );
            // Only the first child item is displayed, and this source block has no count view to
            // fill.
            Section section1 = (Section)section.getItems().get( 0 );
            ImageView imageview1 = (ImageView)view.findViewById( R.id.share_source_avatar );
            TextView textview4 = (TextView)view.findViewById( R.id.share_source_user );
            TextView textview5 = (TextView)view.findViewById( R.id.share_source_time );
            TextView textview6 = (TextView)view.findViewById( R.id.share_source_content );
            ImageLoader.displayImage(section1.getCategory(), imageview1, R.drawable.ic_share_avatar_default);
            textview4.setText( StringUtils.trimOrEmpty( section1.getSummary() ) );
            textview5.setText( StringUtils.trimOrEmpty( CommonUtils.formatRelativeTime( section1.getAuthor() ) ) );
            textview6.setText( Html.fromHtml( StringUtils.trimOrEmpty( section1.getCoverUrl() ), CommonUtils.imageGetter, null ) );
            textview6.setMovementMethod( LinkMovementMethod.getInstance() );
        }
        // Click handlers recover the row's Section from this tag.
        view.setTag( section );
        view.setOnTouchListener( new ShareDetailTouchListener(activity));
        bindItemClick(view, new ItemClickBinder( i, listener));
        return view;
    }
}
