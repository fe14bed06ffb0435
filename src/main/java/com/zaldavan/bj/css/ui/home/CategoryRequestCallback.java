/*
 * Callback for the category request. validate parses a successful JSON reply, writes the
 * categories into the activity's cache and stores them in the request extras under list. The
 * success and failure hooks only show a toast.
 */
package com.zaldavan.bj.css.ui.home;

import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 当请求完成后的回调处理类
 */
final class CategoryRequestCallback implements RequestCallback {

	final CategoryActivity activity;
	
	CategoryRequestCallback(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest request) {
		
	}

	@Override
	/**
	 * 请求成功
	 */
	public final void onSuccess(HttpRequest request) {
		AppUtils.showToast("ok ok ok");
	}

	@Override
	public final void onFailure(HttpRequest request) {
		AppUtils.showToast("sorry sorry sorry");
	}

	@Override
	/**
	 * 生产Model，如果返回结果为真，则表示请求成功
	 */
	public final boolean validate(HttpRequest request) {
		try {
			JSONObject jsonObject = (JSONObject) request.getResult();
			if (jsonObject != null) {
				// Only a result field of 1 counts as success; any other value, a null result or an
				// exception falls through to false.
				if (JsonUtils.getJsonInt(jsonObject, "result") == 1) {
					// queryType is read back from the request parameters; non-numeric input makes
					// parseInt throw, which is caught below, so validate returns false.
					List categories = CourseJsonParser.parseCategories(jsonObject, Integer.parseInt((String) request.getParams().get("queryType")));
					
					activity.cache.insertAll(categories);
					
					request.getExtras().put("list", categories);
					return true;
				}
			}
		} catch (Exception e) {
			LogUtils.logError();
		}
		
		return false;
	}

}
