/*
 * Receives the result of the version-check request that PushActivity starts for a type-1 push.
 * validate parses the JSON reply and stores the parsed update item in the request extras under
 * "version", and onSuccess reads that item back. onSuccess then opens the update screen or shows
 * an up-to-date toast. Handled successes and every failure dismiss the progress dialog and finish
 * the hosting activity.
 */
package com.zaldavan.bj.css.push;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import org.json.JSONObject;

final class PushCallback implements RequestCallback {
	final PushActivity activity;

	PushCallback(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest request) {
		// Dialog id 100004 must match the id dismissed in onSuccess and onFailure.
		activity.showProgressDialog(100004, null);
	}

	@Override
	public final void onSuccess(HttpRequest request) {
		activity.dismissProgressDialog(100004);

		// Only code 2, which CommonUtils.checkVersion sets, is handled; for any other code the
		// dialog closes but the activity stays open.
		switch (request.getCode()) {
		case 2:
			CacheItem result = (CacheItem) request.getExtras().get("version");
			if (result != null
					&& result.getType() == 1) {
				CommonUtils.openUpdateUi(activity,
						result);
			} else {
				AppUtils.showToastRes(R.string.update_is_latest);
			}
			activity.finish();
			break;
		}
	}

	@Override
	public final void onFailure(HttpRequest request) {
		activity.dismissProgressDialog(100004);

		// 提示出错
		String desc = (String) request.getExtras().get("desc");
		// A blank or missing "desc" falls back to the generic system-exception string.
		if (StringUtils.isBlank(desc)) {
			desc = activity.getString(R.string.system_exception);
		}
		AppUtils.showToast(desc);
		activity.finish();
	}

	@Override
	public final boolean validate(HttpRequest request) {
		// Stays false for any other code, a null result, a "result" field other than 1, or any
		// exception while parsing.
		boolean result = false;

		// 检测结果合法化
		switch (request.getCode()) {
		case 2:
			try {
				JSONObject json = (JSONObject) request.getResult();
				if (json != null
						&& JsonUtils.getJsonInt(json, "result") == 1) {
					CacheItem item = CourseJsonParser
							.parseUpdateInfo(json);
					// onSuccess reads the parsed item back from the request extras under this key.
					request.getExtras().put("version", item);
					result = true;
				}
			} catch (Exception e) {
				LogUtils.error();
			}
			break;
		}
		return result;
	}
}
