/*
 * Handles the server reply to a question being sent from SendQuestionActivity. validate reports
 * success only when the JSON "result" equals 1; otherwise it stores the server's "msg" under
 * "desc" in the request extras. onSuccess closes the activity with RESULT_OK. onFailure shows the
 * stored "desc" as a toast, or a default failure string when none was stored.
 */
package com.zaldavan.bj.css.ui.answer;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import org.json.JSONObject;

final class SendQuestionCallback implements RequestCallback {

	final SendQuestionActivity activity;

	SendQuestionCallback(SendQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart(HttpRequest request) {

	}

	@Override
	public final void onSuccess(HttpRequest request) {
		activity.setResult(SendQuestionActivity.RESULT_OK);
		activity.finish();
	}

	@Override
	public final void onFailure(HttpRequest request) {
		if (request.getExtras().containsKey("desc")) {
			AppUtils.showToast(request.getExtras().get("desc")
					.toString());
		} else {
			AppUtils.showToastRes(R.string.send_question_failure);
		}
	}

	@Override
	public final boolean validate(HttpRequest request) {
		// A null or non-JSON result, or a parse error, is logged and falls through to return false
		// without a "desc" entry.
		try {
			JSONObject json = (JSONObject) request.getResult();
			// 当状态码为1 返回成功
			if (JsonUtils.getJsonInt(json, "result") == 1) {
				return true;
			} else {
				request.getExtras().put("desc",
						JsonUtils.getJsonString(json, "msg"));
			}
		} catch (Exception e) {
			LogUtils.error();
		}

		return false;
	}

}
