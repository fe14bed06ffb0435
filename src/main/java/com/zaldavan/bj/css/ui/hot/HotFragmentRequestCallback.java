/*
 * Callback for the fragment's recommendation request. validate parses the JSON, replaces the cache
 * contents and stores this category's courses under list, or the server's msg under desc.
 * onSuccess forwards the list to the fragment's handler as message 1, and onFailure toasts desc or
 * a generic error.
 */
package com.zaldavan.bj.css.ui.hot;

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
 * HotFragment网络请求时的回调
 */
final class HotFragmentRequestCallback implements RequestCallback {

	final HotFragment fragment;
	
	HotFragmentRequestCallback(HotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onStart(HttpRequest request) {
		
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		if (request.getExtras().containsKey("list")) {
			fragment.handler.sendMessage(fragment.handler.obtainMessage(1, request
					.getExtras().get("list")));
		}
	}

	@Override
	public final void onFailure(HttpRequest request) {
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
					
					// Cleared before saving so courses missing from the new reply do not remain;
					// all categories are saved, though only one is returned.
					fragment.cache.clear();
					fragment.cache.saveAll((List) resources);
					
					// Reads back from the cache rather than filtering resources, so the list
					// matches what a later cache load for this category returns.
					request.getExtras().put("list", fragment.cache.loadByType(fragment.category));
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
