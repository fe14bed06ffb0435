/*
 * Handles the reply to a post sent from QuestionFragmentActivity. validate accepts only a JSON
 * result of 1 and otherwise stores the server's msg under "desc". On success the input is cleared
 * and the question list is reloaded. On failure that message, or a generic server-error string, is
 * shown as a toast.
 */
package com.zaldavan.bj.css.ui.answer;

import org.json.JSONObject;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

final class QuestionFragmentCallback implements RequestCallback {
    
    final QuestionFragmentActivity activity;
    
    QuestionFragmentCallback(QuestionFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        this.activity.inputEdit.setText("");
        // The list lives in the fragment tagged "fragment"; if none is attached, only the input is
        // cleared.
        QuestionFragment qf = (QuestionFragment) this.activity.getSupportFragmentManager().findFragmentByTag("fragment");
        if (qf != null)
            qf.loadItems();
    }

    @Override
    public final void onFailure(HttpRequest request) {
        if (request.getExtras().containsKey("desc"))
            AppUtils.showToast(request.getExtras().get("desc").toString());
        else
            AppUtils.showToastRes(R.string.exception_server);
    }

    @Override
    public final boolean validate(HttpRequest request) {
        // Any exception while reading the result leaves flag false, so the request is reported as
        // a failure.
        boolean flag = false;
        try {
            JSONObject result = (JSONObject) request.getResult();
            if (result == null) {
                return false;
            }
            if (JsonUtils.getJsonInt(result, "result") == 1) {
                flag = true;
            } else {
                request.getExtras().put("desc", JsonUtils.getJsonString(result, "msg"));
            }
        } catch (Exception e) {
            LogUtils.error();
        }
        return flag;
    }
}
