/*
 * Binds each Chapter of the course detail list to a row, labeling and styling it by the course's
 * progress value and marking it selected when finished. It reads the activity's course and
 * characterInfo, and copies the current chapter's finished flag into the list item before drawing
 * it.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Chapter;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class CourseDetailChapterAdapter extends BaseAdapter2 {

	final CourseDetailActivity activity;

	public CourseDetailChapterAdapter(CourseDetailActivity activity,
			Context context, List<Chapter> items) {
		super(context, null, items, R.id.entity);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		Chapter info = (Chapter) items.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.item_course_detail_chapter, null);
		}

		TextView name = (TextView) view.findViewById(R.id.name);

		// Progress 5 shows chapter titles, with a distinct background on the order-1 chapter; any
		// other progress shows the summary text instead.
		if (activity.course.getProgress() == 5) { // 专题

			if (info.getOrder() == 1) {
				name.setBackgroundResource(R.drawable.lesson_head);
			} else {
				name.setBackgroundResource(R.drawable.lesson_head_other);
			}
			name.setText(StringUtils.trimOrEmpty(info.getChapterTitle()));

        } else {
			name.setText(StringUtils.trimOrEmpty(info.getSummary()));
		}

		// This writes into the shared Chapter object, so the item keeps the flag after its row is
		// recycled.
		if (activity.characterInfo != null
				&& info.getChapterId().equals(
						activity.characterInfo.getChapterId())) {
			info.setFinished(activity.characterInfo.isFinished());
        }

		name.setTag(info.getChapterId());
		name.setSelected(info.isFinished());

		return view;
	}
}
