/*
 * Handles HTTP requests for the open-course screen: request code 3 fetches subject categories, and
 * any other code fetches a course page. validate parses the JSON, updates the caches, and leaves
 * results in the request extras under "list" or a server message under "desc". onSuccess and
 * onFailure read those extras to post handler messages or show toasts.
 */
package com.zaldavan.bj.css.ui.list;

import java.util.List;

import org.json.JSONObject;

import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Category;
import com.zaldavan.bj.css.model.Resource;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

final class OpenCourseRequestCallback implements RequestCallback {
	final OpenCourseListActivity activity;

	OpenCourseRequestCallback(OpenCourseListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(HttpRequest request) {

	}

	/**
	 * 请求成功
	 * 
	 * @param request
	 *            成功的请求
	 */
	@Override
	public void onSuccess(HttpRequest request) {
		// Code 3 posts the subject list only when both "flag" and "list" extras exist and flag is
		// true.
		if (request.getCode() == 3) {
			if (request.getExtras().containsKey("flag")
					&& request.getExtras().containsKey("list")) {

				boolean flag = (Boolean) request.getExtras().get("flag");
				if (flag) {
					activity.handler.sendMessage(activity.handler.obtainMessage(
							3, request.getExtras().get("list")));
				}
			}
		} else {

			if (request.getExtras().containsKey("list")) {
				activity.handler.sendMessage(activity.handler.obtainMessage(1,
						request.getExtras().get("list")));
			}
			// Message 2 is sent even without a list, so the pull-refresh always stops; "list" is
			// absent when the page's code no longer matches the query.
			activity.handler.sendEmptyMessage(2);

		}
	}

	/**
	 * 请求失败或解析异常
	 * 
	 * @param request
	 *            失败的请求
	 */
	@Override
	public void onFailure(HttpRequest request) {
		// desc holds the server's msg text, stored by validate when result is not 1.
		if (request.getExtras().containsKey("desc")) {
			AppUtils.showToast(request.getExtras().get("desc").toString());
		} else {
			// For code 2 with flag true, message 1 with null clears the shown courses before the
			// generic failure toast.
			if (request.getCode() == 2) {
				if (request.getExtras().containsKey("flag")) {
					boolean flag = (Boolean) request.getExtras().get("flag");
					if (flag) {
						activity.handler.sendMessage(activity.handler
								.obtainMessage(1, null));
					}
				}
			}
			AppUtils.showToastRes(R.string.word_load_fail);
		}

		// The loading UI is undone either way: code 3 swaps the progress bar for the subject list,
		// while others show the empty view if no courses are held and end the refresh.
		if (request.getCode() == 3) {
			activity.progressBar.setVisibility(View.GONE);
			activity.subjectListView.setVisibility(View.VISIBLE);
		} else {
			if (activity.courses == null || activity.courses.isEmpty()) {
				activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
			}
			activity.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public boolean validate(HttpRequest request) {
		boolean flag = false;
		try {
			// 根据请求协议解析数据
			JSONObject json = (JSONObject) request.getResult();
			if (json != null) {
				// Only result 1 counts as success; a null JSON object returns false without
				// setting desc.
				int result = JsonUtils.getJsonInt(json, "result");
				if (result == 1) { // 数据处理正常

					if (request.getCode() == 3) {
						// Categories of this subject type are deleted before the insert, so the
						// cache holds only the latest set.
						activity.listCache.deleteByType(activity.getSubjectType());
						List<Category> results = CourseJsonParser
								.parseCategories(json, 2);
						activity.listCache.insertAll(results);
						request.getExtras().put("list", results);
						flag = true;

					} else {
						String code = StringUtils.trimOrEmpty((String) request
								.getExtras().get("optionId"));
						List<Resource> results = CourseJsonParser
								.parseCourseList(json, activity.getListType(),
										code);
						String date = JsonUtils.getJsonString(json,
								"lastRefreshTime");

						// 记录更新时间
						CommonUtils.cacheValue(activity,
								activity.getClass(), code, date);
						// Code 2 drops the option's cached courses first, so its page replaces
						// them instead of adding to them.
						if (request.getCode() == 2) {
							activity.courseCache.deleteByOption(code);
						} else {
							activity.refreshing = true;
						}

						// 更新加载状态
						if (results.size() >= 15) {
							activity.refreshing = true;
						} else {
							activity.refreshing = false;
						}

						// 缓存数据
						activity.courseCache.insertAll(results);
						// Only a page for the current query re-reads the whole cached list for
						// that code, so onSuccess shows every cached page, not just this one.
						if (code.equals(StringUtils.trimOrEmpty(activity.query
								.getCode()))) {
							results = activity.courseCache.queryByOption(code);
							request.getExtras().put("list", results);
						}
						flag = true;
					}

				} else {
					request.getExtras().put("desc",
							JsonUtils.getJsonString(json, "msg"));
				}
			}
		} catch (Exception e) {
			flag = false;
			LogUtils.error();
		}
		return flag;
	}

}
