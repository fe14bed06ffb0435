/*
 * Renders each Section in the data list as a list_item_comment row for
 * QuestionCommentListActivity's comment list. getView reuses or inflates the row, loads a
 * thumbnail and sets two plain text lines. It also sets an HTML body whose embedded images are
 * resolved through CommonUtils.imageGetter.
 */
package com.zaldavan.bj.css.ui.answer;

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
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class CommentListAdapter extends BaseAdapter2 {
    final QuestionCommentListActivity activity;

    public CommentListAdapter(QuestionCommentListActivity activity, Context context, List list) {
        super(context, null, list, R.id.layout_common_list_item);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Section section = (Section) super.dataList.get(position);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_item_comment, null);
        ImageView thumbImageView = (ImageView) convertView.findViewById(R.id.item_thumb_image);
        TextView titleTextView = (TextView) convertView.findViewById(R.id.item_title_text);
        TextView authorTextView = (TextView) convertView.findViewById(R.id.item_subtitle_text);
        TextView detailTextView = (TextView) convertView.findViewById(R.id.item_message_text);
        // Here the category value is the thumbnail URL, the summary feeds the title line and the
        // author the subtitle line, with ic_list_empty shown until the image arrives.
        ImageLoader.loadImage(section.getCategory(), thumbImageView, R.drawable.ic_list_empty);
        titleTextView.setText(StringUtils.trimOrEmpty(section.getSummary()));
        authorTextView.setText(StringUtils.trimOrEmpty(section.getAuthor()));
        detailTextView.setText(Html.fromHtml(StringUtils.trimOrEmpty(section.getCoverUrl()), CommonUtils.imageGetter, null));
        // LinkMovementMethod makes links inside the HTML body respond to taps; without it they
        // would be drawn but ignore clicks.
        detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
        return convertView;
    }
}
