/*
 * Handles the reply to posting a comment from SendCommentActivity. validate accepts only a JSON
 * result of 1 and otherwise stores the server's 'msg' under 'desc'. On success the activity closes
 * with RESULT_OK, which ShareDetailCommentListActivity, having started it with request code 100,
 * answers by refreshing its list. On failure a toast shows 'desc' or a default comment-failure
 * string.
 */
package com.zaldavan.bj.css.ui.comm;

import android.app.Activity;

import org.json.JSONObject;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

final class SendCommentRequestCallback implements RequestCallback {

	/** the activity */
	private final SendCommentActivity activity;

	// 构造函数
	SendCommentRequestCallback(SendCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest httpRequest) {
	}

	@Override
	public final void onSuccess(HttpRequest httpRequest) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onFailure(HttpRequest httpRequest) {
		if (httpRequest.getExtras().containsKey("desc")) {
			AppUtils.showToast(httpRequest.getExtras().get("desc").toString());
		} else {
			AppUtils.showToastRes(R.string.validate_fail_alert_for_comment);
		}
	}

	@Override
	public final boolean validate(HttpRequest httpRequest) {
		boolean isValid = false;

		// Any exception, including a result that is not a JSONObject, is logged and leaves isValid
		// false.
		try {
			JSONObject json = (JSONObject) httpRequest.getResult();

			if (JsonUtils.getJsonInt(json, "result") == 1) {
				isValid = true;
			} else {
				httpRequest.getExtras().put("desc",
						JsonUtils.getJsonString(json, "msg"));
			}
		} catch (Exception e) {
			LogUtils.logException();
		}

		return isValid;
	}

}
