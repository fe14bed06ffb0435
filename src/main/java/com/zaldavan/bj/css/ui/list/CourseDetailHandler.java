/*
 * Applies results posted from background work to the course detail screen on the handler's thread,
 * switching on msg.what. Chapter lists and recommended resources replace the activity's lists
 * before their adapters are notified. The other codes re-request the detail, set the summary text
 * and row visibility, start course loading, or show a toast.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Chapter;
import com.zaldavan.bj.css.model.Resource;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.StringUtils;

import java.util.List;

final class CourseDetailHandler extends Handler {
	final CourseDetailActivity activity;

	CourseDetailHandler(CourseDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {

		if (msg.what == 1) { // 加载章和专题数据

			// obj carries the chapter list and, in second, the play flag that is later passed to
			// loadCourseData.
			Pair<List<Chapter>, Boolean> data = (Pair<List<Chapter>, Boolean>) msg.obj;
			if (data != null) {
				List<Chapter> results = data.first;
				boolean play = data.second;

				activity.chapters.clear();
				if (results != null) {
					activity.chapters.addAll(results);
				}
				// Only progress 1 with at least one chapter picks a current chapter: the first one
				// unless characterInfo is already set. That chapter is marked finished before
				// course data loads.
				if (activity.course.getProgress() == 1
						&& activity.chapters != null
						&& !activity.chapters.isEmpty()) {
					if (activity.characterInfo == null) {
						activity.characterInfo = activity.chapters.get(0); // 默认，第一次视频为当前播放视频
					}
					activity.characterInfo.setFinished(true);
					activity.loadCourseData(play);
				}
				activity.chapterAdapter.notifyDataSetChanged();
			}

		} else if (msg.what == 2) { // 加载推荐资源列表

			List<Resource> results = (List<Resource>) msg.obj;
			activity.resources.clear();
			if (results != null) {
				activity.resources.addAll(results);
			}
			activity.resourceAdapter.notifyDataSetChanged();

		} else if (msg.what == 3) { // 更新收藏图标

			activity.requestDetail();

		} else if (msg.what == 4) { // 更新简介

			((TextView) activity.findViewById(R.id.name)).setText(StringUtils
					.trimOrEmpty((String) msg.obj));

			// Rows 2 and 4 are hidden only when the catalog tag is blank and progress is 1; every
			// other case shows them.
			if (StringUtils.isBlank(activity.catalog.getTag())
					&& activity.course.getProgress() == 1) {
				activity.findViewById(R.id.row2).setVisibility(View.GONE);
				activity.findViewById(R.id.row4).setVisibility(View.GONE);
			} else {
				activity.findViewById(R.id.row2).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.row4).setVisibility(View.VISIBLE);
			}

		} else if (msg.what == 5) { // 校验到收藏成功

			activity.loadCourseData(true);

		} else if (msg.what == 6) { // 显示提示信息

			AppUtils.showToast((String) msg.obj);

		}

	}

}
