/*
 * Handles the comment-list HTTP responses for CommentListActivity. validate parses the JSON and
 * leaves its findings in the request extras, a 'list' of Sections on success or the server's 'msg'
 * under 'desc' otherwise, and onSuccess and onFailure read those extras. A page reaches the UI
 * only through handler message 1, whose Pair flag is true for request code 2 so that page replaces
 * the list. Code 3 carries no list and triggers a refresh instead. Both outcomes end with
 * clearRequestState.
 */
package com.zaldavan.bj.css.ui.comm;

import android.util.Pair;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Section;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 评论列表-网络访问结果监听
 * 
 */
final class CommentRequestCallback implements RequestCallback {

	/** the activity */
	private final CommentListActivity activity;

	// 构造函数
	CommentRequestCallback(CommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest httpRequest) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(HttpRequest httpRequest) {
		// Example: a successful code 3 request has no 'list' extra, so the list is reloaded
		// through refreshComments instead.
		if (httpRequest.getCode() == 3) {
			activity.refreshComments();
		} else {
			if (httpRequest.getExtras().containsKey("list")) {
				Pair<List<Section>, Boolean> pair = new Pair<List<Section>, Boolean>(
						(List<Section>) httpRequest.getExtras().get("list"),
						httpRequest.getCode() == 2);

				activity.handler.sendMessage(activity.handler.obtainMessage(1,
						pair));
			}
		}

		CommentListActivity.clearRequestState(activity);
	}

	@Override
	public final void onFailure(HttpRequest httpRequest) {
		if (httpRequest.getCode() == 3) {
			if (httpRequest.getExtras().containsKey("desc")) {
				AppUtils.showToast(httpRequest.getExtras().get("desc").toString());
			} else {
				AppUtils.showToastRes(R.string.validate_network_unavailabe_alert);
			}
		} else {
			activity.isLoadingMore = false;

			if (httpRequest.getExtras().containsKey("desc")) {
				AppUtils.showToast(httpRequest.getExtras().get("desc").toString());
			} else {
				AppUtils.showToastRes(R.string.validate_fail_alert);
			}
		}

		// Message 2 takes down the footer and refresh spinner, because no message 1 will arrive to
		// do it.
		activity.handler.sendEmptyMessage(2);
		CommentListActivity.clearRequestState(activity);
	}

	@Override
	public final boolean validate(HttpRequest httpRequest) {
		boolean isValid = false;

		try {
			JSONObject json = (JSONObject) httpRequest.getResult();

			if (json != null) {
				if (JsonUtils.getJsonInt(json, "result") == 1) {
					if (httpRequest.getCode() != 3) {
						activity.course.getResourceName();
						List<Section> list = CourseJsonParser
								.parsePageComments(json);

						CommonUtils.cacheValue(activity,
								activity.getClass(),
								activity.course.getResourceName()
										+ activity.course.getProgress(),
								JsonUtils.getJsonString(json,
										"lastRefreshTime"));

						// Example: a null list or a page of 14 Sections sets isLoadingMore true,
						// while a page of 15 or more sets it false.
						if (list == null || list.size() < 15) {
							activity.isLoadingMore = true;
						} else {
							activity.isLoadingMore = false;
						}

						httpRequest.getExtras().put("list", list);
					}

					isValid = true;
				} else {
					httpRequest.getExtras().put("desc",
							JsonUtils.getJsonString(json, "msg"));
				}
			}
		} catch (Exception e) {
			LogUtils.logException();
		}

		return isValid;
	}

}
