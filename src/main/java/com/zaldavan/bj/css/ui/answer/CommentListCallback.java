/*
 * Handles responses to QuestionCommentListActivity's requests. Request code 3 is treated as a
 * send: it bumps replyCount, clears the input and refreshes. Other codes load a page of comments.
 * validate parses the page and records lastRefreshTime. onSuccess hands the page to the activity's
 * handler as a (list, replace) pair. onFailure shows a toast and sends message 2, so the handler
 * ends the footer and refresh state.
 */
package com.zaldavan.bj.css.ui.answer;

import android.util.Pair;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.util.CommonUtils;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class CommentListCallback implements RequestCallback {
    final QuestionCommentListActivity activity;

    CommentListCallback(QuestionCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        if (request.getCode() == 3) {
            this.activity.replyCount += 1;
            this.activity.inputEdit.setText("");
            this.activity.refresh();
        } else {
            QuestionCommentListActivity.clearRefreshing(activity);
            if (request.getExtras().containsKey("list")) {
                // The Boolean is true only for request code 2, which tells CommentListHandler to
                // clear the comments before appending; a code 2 page replaces the list, any other
                // code appends to it.
                Pair pair = new Pair<List, Boolean>((List) request.getExtras().get("list"), request.getCode() == 2);
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(1, pair));
            }
        }
    }

    @Override
    public final void onFailure(HttpRequest request) {
        if (request.getCode() == 3) {
            if (request.getExtras().containsKey("desc"))
                AppUtils.showToast(request.getExtras().get("desc").toString());
            else
                AppUtils.showToastRes(R.string.message_sending_failure);
        } else {
            QuestionCommentListActivity.clearRefreshing(this.activity);
            this.activity.loading = false;
            if (request.getExtras().containsKey("desc"))
                AppUtils.showToast(request.getExtras().get("desc").toString());
            else
                AppUtils.showToastRes(R.string.message_loading_failure);
        }
        // Sent on both branches, so the footer goes away and pull-to-refresh completes even after
        // a failed send.
        this.activity.handler.sendEmptyMessage(2);
    }

    @Override
    @SuppressWarnings("unchecked")
	public final boolean validate(HttpRequest request) {
        boolean flag = false;
        try {
            JSONObject result = (JSONObject) request.getResult();
            if (result == null) {
                return false;
            }
            if (JsonUtils.getJsonInt(result, "result") == 1) {
                // A send response carries no comment list, so parsing and caching are skipped for
                // code 3.
                if (request.getCode() != 3) {
                    this.activity.question.getCourseId();
                    List list = CourseJsonParser.parseComments(result);
                    // lastRefreshTime is cached per activity class and course id, so each question
                    // keeps its own value.
                    CommonUtils.cacheValue(activity, activity.getClass(), activity.question.getCourseId(), JsonUtils.getJsonString(result, "lastRefreshTime"));
                    // A short page sets loading true: 12 comments give true, 15 or more give
                    // false, and a null list also gives true.
                    if ((list == null) || (list.size() < 15))
                        this.activity.loading = true;
                    else
                        this.activity.loading = false;
                    request.getExtras().put("list", list);
                }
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
