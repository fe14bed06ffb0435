/*
 * Handles comment-list and join-group responses for ShareCommentListActivity. validate reads the
 * JSON result. A result of 1 accepts the request and, for codes other than 3 and 4, parses a page
 * into the 'list' extra. A result of 2 saves the message in dialogContent and sets a 'flag' extra,
 * and any other result stores the message under 'desc'. onSuccess and onFailure both clear the
 * refreshing state first, then act on the request code and those extras, handing pages to handler
 * message 1.
 */
package com.zaldavan.bj.css.ui.comm;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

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

final class ShareCommentRequestCallback implements RequestCallback {

	/** the activity */
	private final ShareCommentListActivity activity;

	// 构造函数
	ShareCommentRequestCallback(ShareCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest httpRequest) {
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onSuccess(HttpRequest httpRequest) {
		ShareCommentListActivity.resetRefreshing(activity);

		// Code 4 has no page to show, so the empty view is hidden and the list is reloaded with
		// refreshComments.
		if (httpRequest.getCode() == 4) {
			activity.isMember = false;
			activity.findViewById(R.id.group_empty).setVisibility(View.GONE);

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

	}

	@Override
	public final void onFailure(HttpRequest httpRequest) {
		ShareCommentListActivity.resetRefreshing(activity);
		activity.isLoadingMore = false;

		// validate sets 'flag' only when the result is 2, and in that case dialog 1002 is opened
		// instead of a toast.
		if (!httpRequest.getExtras().containsKey("flag")) {
			if (httpRequest.getCode() == 4) {
				activity.isMember = true;
				ShareCommentListActivity.showTipText(activity,
						activity.getString(R.string.share_join_failure));
			} else {
				if (httpRequest.getExtras().containsKey("desc")) {
					AppUtils.showToast(httpRequest.getExtras().get("desc").toString());
				} else {
					AppUtils.showToastRes(R.string.validate_fail_alert);
				}
			}
		} else {
			activity.openDialog(1002, (Bundle) null);
		}
		// Message 2 ends the footer and spinner on every failure, because no page message follows.
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public final boolean validate(HttpRequest httpRequest) {
		boolean isValid = false;

		try {
			JSONObject json = (JSONObject) httpRequest.getResult();

			if (json != null) {
				int res = JsonUtils.getJsonInt(json, "result");

				if (res == 1) {
					if (httpRequest.getCode() != 3
							&& httpRequest.getCode() != 4) {
						activity.course.getResourceName();
						List<Section> list = CourseJsonParser
								.parseCommentsWithSource(json);

						// Stores the page's lastRefreshTime under a key made of the course's
						// resource name plus its progress.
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
				} else if (res == 2) {
					activity.dialogContent = JsonUtils.getJsonString(json,
							"msg");
					httpRequest.getExtras().put("flag", false);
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
