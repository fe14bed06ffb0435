/*
 * Network callback for the course detail screen that routes each HttpRequest by its code: 1
 * catalog, 2 chapter resources, 3 and 4 collect changes, 5 collect status, 6 play urls and 7
 * download items. validate checks the JSON result and, when it is 1, parses by code, writes to the
 * activity's caches and stores the parsed data in the request extras. onSuccess relies on those
 * extras to post handler messages or update the activity. A non-1 result stores the server msg
 * under desc for onFailure to toast. Requests whose extras map notoast to true get no dialog,
 * toast or handler message from onStart, onSuccess or onFailure.
 */
package com.zaldavan.bj.css.ui.list;

import android.os.Bundle;
import android.util.Pair;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import java.util.List;

import org.json.JSONObject;

final class CourseDetailRequestCallback implements RequestCallback {

    final CourseDetailActivity activity;

    CourseDetailRequestCallback(CourseDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onStart(HttpRequest request) {
        if (!request.getExtras().containsKey("notoast") || !(Boolean) request.getExtras().get("notoast")) {
            if (request.getCode() == 1) {
                // Code 1 always shows dialog 100004 and sets loaded. Code 2 shows it only while
                // loaded is false, so a catalog load already in flight does not open it twice.
                activity.dispatch(100004, (Bundle) null);
                activity.loaded = true;
            } else if (request.getCode() == 2 && !activity.loaded) {
                activity.dispatch(100004, (Bundle) null);
            }
        }
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        if (!request.getExtras().containsKey("notoast") || !(Boolean) request.getExtras().get("notoast")) {
            if (request.getCode() == 1) {
                if (request.getExtras().containsKey("list")) {
                    // The true in the pair marks network data; LoadCourseThread posts the same
                    // message 1 with false for a cached catalog.
                    Pair destArgs = new Pair(request.getExtras().get("list"), true);
                    activity.handler.sendMessage(activity.handler.obtainMessage(1, destArgs));
                }
            } else if (request.getCode() == 2) {
                if (request.getExtras().containsKey("list")) {
                    activity.handler.sendMessage(
                            activity.handler.obtainMessage(2, request.getExtras().get("list")));
                }
            } else if (request.getCode() == 3 || request.getCode() == 4) {
                // Progress 5 sets bit 0x1 of the shared collect-changed flags, and any other
                // progress sets bit 0x10. For example, flags 0x10 become 0x11 after a progress-5
                // collect.
                if (activity.course.getProgress() == 5) {
                    CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() | 1);
                } else {
                    CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() | 0x10);
                }
            } else if (request.getCode() == 5) {
                // The star button is re-enabled whatever the status; status 1 means collected and
                // any other value means not collected.
                activity.findViewById(R.id.course_detail_navbar_star_button).setEnabled(true);
                if (request.getExtras().containsKey("status")) {
                    int status = (Integer) request.getExtras().get("status");
                    if (status == 1) {
                        activity.collected = true;
                    } else {
                        activity.collected = false;
                    }
                    activity.updateCollectIcon();
                }
            } else if (request.getCode() == 6) {
                boolean isPlay = (Boolean) request.getExtras().get("isPlay");
                Program p = (Program) request.getExtras().get("ivideo");
                List urls = (List) (request.getExtras().get("urls"));
                // handleResources only ever receives a non-empty list; a null or empty url list
                // ends in a toast instead.
                if (urls == null || urls.isEmpty()) {
                    AppUtils.showToastRes(R.string.course_detail_no_urls);
                } else {
                    activity.handleResources(isPlay, p, urls);
                }
            } else if (request.getCode() == 7) {
                // For code 7, validate stores a Pair under urls. Its first item is the download
                // list, kept on the activity for ReloadCallback; its second is a Long total size,
                // passed to dialog 1006 together with the item count.
                Pair args = (Pair) (request.getExtras().get("urls"));
                activity.items = (List) args.first;
                if (activity.items == null || activity.items.isEmpty()) {
                    LogUtils.logDebug();
                    AppUtils.showToastRes(R.string.course_detail_no_urls);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("number", activity.items.size());
                    bundle.putLong("size", (Long) args.second);
                    activity.dispatch(1006, bundle);
                }
            }
            // Dialog 100004 is hidden and loaded cleared after a chapter resource request, or
            // after any request on a progress-5 course; a code 1 success on other courses leaves
            // the dialog up.
            if (request.getCode() == 2 || activity.course.getProgress() == 5) {
                activity.hideDialog(100004);
                activity.loaded = false;
            }
        }
    }

    @Override
    public final void onFailure(HttpRequest request) {
        if (!request.getExtras().containsKey("notoast") || !(Boolean) request.getExtras().get("notoast")) {
            // desc is present only when validate saw a result other than 1; without it the generic
            // server error string is shown.
            if (request.getExtras().containsKey("desc")) {
                AppUtils.showToast(request.getExtras().get("desc").toString());
            } else {
                AppUtils.showToastRes(R.string.err_server);
            }
            if (request.getCode() == 3 || request.getCode() == 4) {
                if (activity.course.getProgress() == 5) {
                    // Which mask is applied depends on the course progress, mirroring the bits set
                    // in onSuccess.
                    CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() & 0x10);
                } else {
                    CommonUtils.setCollectChangedFlags(CommonUtils.getCollectChangedFlags() & 1);
                }
                // A failed code 3 sets the uncollected icon and a failed code 4 sets the collected
                // one.
                if (request.getCode() == 3) {
                    activity.collectIcon.setBackgroundResource(R.drawable.course_detail_uncollected);
                } else {
                    activity.collectIcon.setBackgroundResource(R.drawable.course_detail_collected);
                }
            }
            // Unlike success, a failed code 1 also hides dialog 100004 and clears loaded, so a
            // failed catalog load never leaves the dialog up.
            if (request.getCode() == 1) {
                activity.hideDialog(100004);
                activity.loaded = false;
            }
            if (request.getCode() == 2 || activity.course.getProgress() == 5) {
                activity.hideDialog(100004);
                activity.loaded = false;
            }
        }
    }

    @Override
    public final boolean validate(HttpRequest request) {
        // Any exception, such as a ClassCastException from a result that is not a JSONObject or a
        // parser error, is logged and the request reported invalid.
        try {
            JSONObject json = (JSONObject) request.getResult();
            if (json != null) {
                int result = JsonUtils.getJsonInt(json, "result");
                // Only result 1 counts as valid; returning true means the parsed data is already
                // in the extras for onSuccess.
                if (result == 1) {
                    if (request.getCode() == 1) {
                        // The catalog level is set from the course progress before it goes into
                        // the collect cache. Message 4 with its tag is posted here, and onSuccess
                        // later posts the children; LoadCourseThread posts the same pair of
                        // messages from the cache.
                        activity.catalog = CourseJsonParser.parseCourseDetail(json);
                        activity.catalog.setLevel(activity.course.getProgress());
                        activity.collectCache.insertDetail(activity.catalog);
                        activity.handler.sendMessage(activity.handler.obtainMessage(4, activity.catalog.getTag()));
                        request.getExtras().put("list", activity.catalog.getChildren());
                    } else if (request.getCode() == 2) {
                        // The chapter id is read back from the characterId request parameter, so
                        // the parsed resources are tied to the requested chapter and saved to the
                        // download cache before onSuccess posts them.
                        String chapterId = (String) request.getParams().get("characterId");
                        List list = CourseJsonParser.parseResources(json, activity.course.getProgress(), activity.course.getResourceName(), chapterId);
                        activity.downloadCache.saveAll(list);
                        request.getExtras().put("list", list);
                    } else if (request.getCode() == 3 || request.getCode() == 4) {
                        // 无需额外处理
                    } else if (request.getCode() == 5) {
                        request.getExtras().put("status", JsonUtils.getJsonInt(json, "status"));
                    } else if (request.getCode() == 6) {
                        String keyId = (String) request.getExtras().get("keyId");
                        List urls = CourseJsonParser.parsePlayUrls(keyId, json);
                        // Cached play urls for keyId are replaced with the fresh list before
                        // onSuccess reads it back from urls.
                        activity.videoCache.replace(urls, keyId);
                        request.getExtras().put("urls", urls);
                    } else if (request.getCode() == 7) {
                        Pair pair = CourseJsonParser.parseDownloadItems(json, activity.course);
                        request.getExtras().put("urls", pair);
                    }
                    return true;
                } else {
                    // The server's msg is kept under desc for onFailure to toast, and the method
                    // falls through to return false.
                    request.getExtras().put("desc", JsonUtils.getJsonString(json, "msg"));
                }
            }
        } catch (Exception e) {
            LogUtils.logError();
        }
        return false;
    }
}
