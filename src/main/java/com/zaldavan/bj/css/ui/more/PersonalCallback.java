/*
 * Handles profile requests for the personal screen. validate accepts responses with result 1 and,
 * for request code 1 only, parses the profile into a Book stored under "user". onSuccess passes
 * that Book to showUserInfo, and onFailure dismisses dialog 100004 and toasts the server message
 * or the generic error.
 */
package com.zaldavan.bj.css.ui.more;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Book;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import org.json.JSONObject;

/**
 * 个人中心接口处理
 */
final class PersonalCallback implements RequestCallback {

  final PersonalActivity activity;

  PersonalCallback(PersonalActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(HttpRequest request) {}

  @Override
  public void onSuccess(HttpRequest request) {
    // Accepted requests with a code other than 1 carry no "user" entry, so nothing on screen
    // changes for them.
    if (request.getExtras().containsKey("user")) {
      Book book = (Book) request.getExtras().get("user");
      activity.showUserInfo(book);
    }
  }

  @Override
  public void onFailure(HttpRequest request) {
    activity.dismissDialogById(100004);
    String desc = (String) request.getExtras().get("desc");
    AppUtils
        .showToast(StringUtils.isBlank(desc) ? activity
            .getString(R.string.err_format) : desc);
  }

  @Override
  public boolean validate(HttpRequest request) {
    try {
      JSONObject json = (JSONObject) request.getResult();
      if (json != null) {
        int code = JsonUtils.getJsonInt(json, "result");
        if (code == 1) {
          if (request.getCode() == 1) {
            // 用户主页信息
            Book user = CourseJsonParser.parseProfile(json);
            request.getExtras().put("user", user);
          }
          return true;
        } else {
          // "desc" is set only for a non-null response with a result other than 1; null results
          // and exceptions leave it absent, which gives the err_format fallback.
          request.getExtras()
              .put("desc", JsonUtils.getJsonString(json, "msg"));
        }
      }

    } catch (Exception e) {
      LogUtils.error();
    }
    return false;
  }
}
