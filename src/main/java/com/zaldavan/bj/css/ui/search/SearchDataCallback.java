/*
 * Receives both HTTP requests of SearchCourseListActivity and tells them apart by request code: 2
 * is the keyword-suggestion request and 1 a page of search results. validate parses the JSON reply
 * and stores either the parsed list under "list" or the server's message under "desc" in the
 * request extras. onSuccess and onFailure read those extras and post messages to the activity's
 * handler, so list changes happen in SearchResultHandler. For code 2, onStart shows a loading
 * indicator that success or failure hides.
 */
package com.zaldavan.bj.css.ui.search;

import android.os.Bundle;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class SearchDataCallback implements RequestCallback {
    final SearchCourseListActivity activity;

    SearchDataCallback(SearchCourseListActivity searchcourselistactivity) {
        activity = searchcourselistactivity;
    }

    @Override
    public final void onStart(HttpRequest httprequest) {
        // Only the suggestion request shows the loading indicator; result pages use the
        // pull-to-refresh spinner and the footer.
        if (2 == httprequest.getCode())
            activity.showLoading(100004, (Bundle) null);
    }

    @Override
    public final void onSuccess(HttpRequest httprequest) {
        if (2 == httprequest.getCode()) {
            activity.hideLoading(100004);
            // Message 3 appends the suggestions; when no list was stored, nothing is posted.
            if (httprequest.getExtras().containsKey("list"))
                activity.handler.sendMessage(activity.handler.obtainMessage(3, httprequest.getExtras().get("list")));
            return;
        }
        if (1 == httprequest.getCode()) {
            // Message 2 is posted as well, so the refresh spinner stops even when no list was
            // stored.
            if (httprequest.getExtras().containsKey("list"))
                activity.handler.sendMessage(activity.handler.obtainMessage(1, httprequest.getExtras().get("list")));
            activity.handler.sendEmptyMessage(2);
            return;
        } else {
            return;
        }
    }

    @Override
    public final void onFailure(HttpRequest httprequest) {
        // The server's msg stored by validate is shown when present; otherwise a generic
        // server-error text is shown.
        if (httprequest.getExtras().containsKey("desc"))
            AppUtils.showToast(httprequest.getExtras().get("desc").toString());
        else
            AppUtils.showToastRes(R.string.err_server);
        if (2 == httprequest.getCode()) {
            activity.hideLoading(100004);
            return;
        }
        if (1 == httprequest.getCode()) {
            // A failed page still ends the refresh; hasMore changes only when validate accepts a
            // page, so after a failed load-more it stays false until a refresh.
            activity.handler.sendEmptyMessage(2);
            return;
        } else {
            return;
        }
    }

    /**
     * Returns true only when the reply is a JSONObject whose result field is 1. A null reply, any
     * other result or any parse exception returns false, and when result is not 1 the server's msg
     * is stored under desc.
     */
    @Override
    public final boolean validate(HttpRequest httprequest) {
        if (2 == httprequest.getCode()) {
            try {
                JSONObject jsonobject = (JSONObject) httprequest.getResult();
                if (jsonobject != null) {
                    if (JsonUtils.getJsonInt(jsonobject, "result") == 1) {
                        int i = activity.subjectType;
                        List list = CourseJsonParser.parseKeywords(jsonobject);
                        httprequest.getExtras().put("list", list);
                        return true;
                    } else {
                        httprequest.getExtras().put("desc", JsonUtils.getJsonString(jsonobject, "msg"));
                    }
                }
                return false;
            } catch (Exception exception) {
                LogUtils.logException();
                return false;
            }
        } else if (1 == httprequest.getCode()) {
            try {
                JSONObject jsonobject = (JSONObject) httprequest.getResult();
                if (jsonobject != null) {
                    if (JsonUtils.getJsonInt(jsonobject, "result") == 1) {
                        // Courses are parsed for the activity's subject type.
                        List list = CourseJsonParser.parseCourseList(jsonobject, activity.subjectType, "");
                        String s = JsonUtils.getJsonString(jsonobject, "lastRefreshTime");
                        // Stores the server's lastRefreshTime, which the next page request sends.
                        CommonUtils.cacheValue(activity, activity.getClass(), "", s);
                        httprequest.getExtras().put("list", list);
                        // A full page means more results may follow.
                        if (list != null && list.size() >= 15) {
                            // With pageSize 15, a page of 15 items keeps paging on; 9 items or a
                            // null list stops it.
                            activity.hasMore = true;
                        } else {
                            activity.hasMore = false;
                        }
                        return true;
                    } else {
                        httprequest.getExtras().put("desc", JsonUtils.getJsonString(jsonobject, "msg"));
                    }
                }
                return false;
            } catch (Exception exception) {
                LogUtils.logException();
                return false;
            }
        } else {
            // Any other request code is rejected.
            return false;
        }
    }
}
