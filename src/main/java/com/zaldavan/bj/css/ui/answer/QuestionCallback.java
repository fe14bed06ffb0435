/*
 * Handles responses to QuestionFragment's requests. Code 4 is handled apart from list loads. A
 * list load either fills the question items or, when the server answers result 2, shows a prompt
 * dialog and hides the send button. validate runs first and leaves a list, a "flag" or a "desc" in
 * the request extras. onSuccess and onFailure read those extras to update the items, the host
 * activity's send button and the list's refresh and footer state, and both end with
 * QuestionFragment.clearRefreshing.
 */
package com.zaldavan.bj.css.ui.answer;

import java.util.List;

import org.json.JSONObject;

import android.view.View;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

final class QuestionCallback implements RequestCallback {
    final QuestionFragment fragment;

    QuestionCallback(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart(HttpRequest request) {
    }

    @Override
    public final void onSuccess(HttpRequest request) {
        // A code 4 response carries no list, because validate skips parsing for it, so success
        // re-enables sending and starts a fresh loadItems instead.
        if (request.getCode() == 4) {
            this.fragment.rootView.findViewById(R.id.item_message_text).setVisibility(View.GONE);
            ((QuestionFragmentActivity) this.fragment.getActivity()).sendEnabled = true;
            // showSendButton is wrapped so that an exception from the host activity is logged and
            // the rest of onSuccess still runs.
            try {
                ((QuestionFragmentActivity) this.fragment.getActivity()).showSendButton();
            } catch (Exception e) {
                LogUtils.error();
            }
            fragment.loadItems();
        } else {
            // flag is true unless validate saw result 2. For example, result 1 leaves no "flag"
            // extra, so flag stays true and the list branch runs; result 2 stores true, which
            // makes flag false and takes the prompt branch.
            boolean flag = true;
            if (request.getExtras().containsKey("flag"))
                flag = !((Boolean) request.getExtras().get("flag")).booleanValue();
            if (flag) {
                if (request.getExtras().containsKey("list")) {
                    ((QuestionFragmentActivity) this.fragment.getActivity()).sendEnabled = true;
                    List list = (List) request.getExtras().get("list");
                    if (list != null) {
                        // Request code 2 replaces the items; any other code appends the page.
                        if (request.getCode() == 2)
                            this.fragment.items.clear();
                        this.fragment.items.addAll(list);
                        // A page of 15 or more sets loading false and a shorter one sets it true;
                        // 8 items, for example, give true.
                        if (list.size() >= 15)
                            this.fragment.loading = false;
                        else
                            this.fragment.loading = true;
                        if (this.fragment.items.isEmpty())
                            this.fragment.rootView.findViewById(R.id.loading_more_view).setVisibility(View.VISIBLE);
                        else
                            this.fragment.rootView.findViewById(R.id.loading_more_view).setVisibility(View.GONE);
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
                try {
                    ((QuestionFragmentActivity) this.fragment.getActivity()).showSendButton();
                } catch (Exception e) {
                    LogUtils.error();
                }
            } else {
                this.fragment.rootView.findViewById(R.id.loading_more_view).setVisibility(View.GONE);
                this.fragment.rootView.findViewById(R.id.item_message_text).setVisibility(View.VISIBLE);
                // validate stores joinPrompt before this runs, and QuestionDialogFragment reads
                // that field when it is built.
                fragment.showDialog(1002);
                try {
                    ((QuestionFragmentActivity) this.fragment.getActivity()).hideSendButton();
                } catch (Exception e) {
                    LogUtils.error();
                }
            }
            this.fragment.listView.onRefreshComplete();
            this.fragment.footerHelper.removeFooter();
        }
        QuestionFragment.clearRefreshing(this.fragment);
    }

    @Override
    public final void onFailure(HttpRequest request) {
        if (request.getExtras().containsKey("desc"))
            AppUtils.showToast(request.getExtras().get("desc").toString());
        else
            AppUtils.showToastRes(R.string.exception_server);
        // Code 4 requests leave the list's refresh and footer state alone on failure, as they do
        // on success.
        if (request.getCode() != 4) {
            this.fragment.listView.onRefreshComplete();
            this.fragment.footerHelper.removeFooter();
        }
        QuestionFragment.clearRefreshing(this.fragment);
    }

    @Override
    public final boolean validate(HttpRequest request) {
        boolean flag = false;
        try {
            JSONObject result = (JSONObject) request.getResult();
            if (result == null) {
                return false;
            }
            int intValue = JsonUtils.getJsonInt(result, "result");
            if (intValue == 1) {
                if (request.getCode() != 4) {
                    // lastRefreshTime is cached under the course's resource name joined with the
                    // fragment's status, so each status keeps its own value.
                    CommonUtils.cacheValue(this.fragment.getActivity(), this.fragment.getClass(), fragment.course.getResourceName() + fragment.status, JsonUtils.getJsonString(result, "lastRefreshTime"));
                    List list = CourseJsonParser.parseQuestionComments(result);
                    request.getExtras().put("list", list);
                }
                flag = true;
            } else if (intValue == 2) {
                request.getExtras().put("flag", true);
                this.fragment.joinPrompt = JsonUtils.getJsonString(result, "msg");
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
