/*
 * Binds Score items to rows of the course detail score list: the row background depends on whether
 * the count is exactly 1, and the label shows the score's icon string trimmed.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Score;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class CourseDetailItemAdapter extends BaseAdapter2 {

	final CourseDetailActivity activity;

	public CourseDetailItemAdapter(CourseDetailActivity activity,
			Context context, List<Score> items) {
		super(context, null, items, R.id.count);
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		Score score = (Score) items.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.item_course_detail_score, null);
		}

		// Count 1 gets p_bg_2; 0, 2 or any other value gets p_bg_1. Both branches set a
		// background, so a recycled row never keeps the wrong one.
		if (score.getCount() == 1) {
			view.setBackgroundResource(R.drawable.p_bg_2);
		} else {
			view.setBackgroundResource(R.drawable.p_bg_1);
		}
		TextView name = (TextView) view.findViewById(R.id.name);
		name.setText(StringUtils.trimOrEmpty(score.getIcon()));
		return view;
	}

}
