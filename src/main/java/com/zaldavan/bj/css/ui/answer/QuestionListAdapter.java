/*
 * Renders each Lesson in the data list as a list_question_item row for QuestionFragment's question
 * list. getView reuses or inflates the row, then loads a thumbnail and fills a title, a subtitle,
 * an HTML body and a label holding two counts.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Lesson;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class QuestionListAdapter extends BaseAdapter2 {
    final QuestionFragment fragment;

    public QuestionListAdapter(QuestionFragment fragment, Context context, List list) {
        super(context, null, list, R.id.layout_common_list_item);
        this.fragment = fragment;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Lesson lesson = (Lesson) super.dataList.get(position);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.list_question_item, null);
        ImageView thumbImageView = (ImageView) convertView.findViewById(R.id.item_thumb_image);
        TextView titleTextView = (TextView) convertView.findViewById(R.id.item_title_text);
        TextView subtitleTextView = (TextView) convertView.findViewById(R.id.item_subtitle_text);
        TextView detailTextView = (TextView) convertView.findViewById(R.id.item_message_text);
        TextView messageTextView = (TextView) convertView.findViewById(R.id.conversation_message_count);
        // The url value is the thumbnail, the summary the title, the category the subtitle and the
        // id the HTML body, with ic_list_empty as the image placeholder.
        ImageLoader.loadImage(lesson.getUrl(), thumbImageView, R.drawable.ic_list_empty);
        titleTextView.setText(StringUtils.trimOrEmpty(lesson.getSummary()));
        subtitleTextView.setText(StringUtils.trimOrEmpty(lesson.getCategory()));
        detailTextView.setText(Html.fromHtml(StringUtils.trimOrEmpty(lesson.getId())));
        // The label lists comments first, then replies, taking the name value as the first count
        // and the note value as the second; name "3" and note "5" give 评论(3) 回复(5).
        messageTextView.setText(String.format("评论(%s) 回复(%s)", lesson.getName(), lesson.getNote()));
        return convertView;
    }
}
