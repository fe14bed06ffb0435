/*
 * Callback for the activity's recommendation request. validate parses the JSON, replaces the cache
 * and puts the full category map under list, or the server's msg under desc. onSuccess hands the
 * map to the handler as message 1, and onFailure hides the loading view and toasts the reason.
 */
package com.zaldavan.bj.css.ui.hot;

import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Hot网络请求时的回调
 */
final class HotRequestCallback implements RequestCallback {

	final HotActivity activity;
	
	HotRequestCallback(HotActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest request) {
		
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		if (request.getExtras().containsKey("list")) {
			activity.handler.sendMessage(activity.handler.obtainMessage(1, request
					.getExtras().get("list")));
		}
	}

	@Override
	public final void onFailure(HttpRequest request) {
		// Hidden here because message 1, which hides it on success, is not sent on failure.
		activity.loadingView.setVisibility(View.GONE);
		if (request.getExtras().containsKey("desc")) {
			AppUtils.showToast(request.getExtras().get("desc").toString());
		} else {
			AppUtils.showToastRes(R.string.toast_data_failure);
		}
	}

	@Override
	public final boolean validate(HttpRequest request) {
		try {
			JSONObject jsonObject = (JSONObject) request.getResult();
			if (jsonObject != null) {
				if (JsonUtils.getJsonInt(jsonObject, "result") == 1) {
					List resources = CourseJsonParser.parseCourses(jsonObject);
					
					// Clearing before saving means the cache holds only the latest reply; an
					// exception in saveAll is caught and returns false after the cache is already
					// emptied.
					activity.cache.clear();
					activity.cache.saveAll((List) resources);
					
					// The whole map by category is returned, unlike the fragment callback, which
					// returns one category.
					request.getExtras().put("list", activity.cache.loadAll());
					return true;
				} else {
					request.getExtras().put("desc", JsonUtils.getJsonString(jsonObject, "msg"));
				}
			}
		} catch (Exception e) {
			LogUtils.logError();
		}
		return false;
	}

}
