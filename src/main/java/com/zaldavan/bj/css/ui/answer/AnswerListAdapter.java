/*
 * Binds each Course in the data list to a list_item_content row of AnswerListActivity's answer
 * list. getView reuses the row it is handed or inflates a new one, then fills a thumbnail and
 * three text lines from the course; the activity is kept only to resolve the format string for the
 * count line.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Course;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class AnswerListAdapter extends BaseAdapter2 {
    
    final AnswerListActivity activity;

    public AnswerListAdapter(AnswerListActivity activity, Context context, List list) {
        super(context, null, list, R.id.layout_common_list_item);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Course course = (Course) super.dataList.get(position);
        // A recycled row is reused as is, and all four views below are overwritten, so nothing
        // from the row's previous course stays visible.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_content, null);
        }
        ImageView thumbImageView = (ImageView) convertView.findViewById(R.id.item_thumb_image);
        TextView titleTextView = (TextView) convertView.findViewById(R.id.item_title_text);
        TextView summaryTextView = (TextView) convertView.findViewById(R.id.item_message_text);
        TextView detailTextView = (TextView) convertView.findViewById(R.id.preference_count);
        // The description value is the thumbnail URL, with ic_list_empty as placeholder; the image
        // value fills the title line and the title value, rendered as HTML, the summary.
        ImageLoader.loadImage(course.getDescription(), thumbImageView, R.drawable.ic_list_empty);
        titleTextView.setText(StringUtils.trimOrEmpty(course.getImage()));
        summaryTextView.setText(Html.fromHtml(StringUtils.trimOrEmpty(course.getTitle())));
        detailTextView.setText(StringUtils.trimOrEmpty(String.format(this.activity.getString(R.string.format_preference_count), course.getSubtitle())));
        return convertView;
    }
}
