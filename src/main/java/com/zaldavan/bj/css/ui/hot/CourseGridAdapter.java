/*
 * Adapter for the hot screen's horizontal course lists. Each row inflates the normal course
 * layout, loads the picture keyed by the resource's md5 and fills two text views.
 */
package com.zaldavan.bj.css.ui.hot;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.adapter.BaseAdapter2;
import com.rl01.lib.base.image.ImageLoader;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

/**
 * 适配器
 */
final class CourseGridAdapter extends BaseAdapter2 {

	final HotActivity activity;
	
	public CourseGridAdapter(HotActivity activity, Context context, List list,
			int id) {
		super(context, null, list, id);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Resource resource = (Resource) dataList.get(position);
		if (convertView == null) {
			// convertView is reused when given, so every field below must be set on each call or
			// an old row's data would show.
			convertView = inflater.inflate(R.layout.item_course_normal, null);
		}
		
		ImageView icon = (ImageView) convertView.findViewById(R.id.course_pic);
		ImageLoader.display(resource.getMd5(), icon, R.drawable.default_course_icon);
		
		TextView title = (TextView) convertView.findViewById(R.id.course_title);
		TextView name = (TextView) convertView.findViewById(R.id.course_name);
		// trimOrEmpty keeps null fields from reaching setText; the title view shows the resource
		// id and the name view shows the file path.
		title.setText(StringUtils.trimOrEmpty(resource.getResourceId()));
		name.setText(StringUtils.trimOrEmpty(resource.getFilePath()));
		
		return convertView;
	}

}
