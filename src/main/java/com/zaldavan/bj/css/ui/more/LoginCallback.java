/*
 * Drives the login request with code 1 only. onStart shows dialog 100004, validate checks the
 * response and sets up the session, and onSuccess or onFailure dismisses the dialog before closing
 * the screen or showing an error toast. Requests with any other code get no UI reaction here and
 * always fail validation.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.model.Book;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import org.json.JSONObject;

/**
 * 登录界面接口更新
 */
final class LoginCallback implements RequestCallback {

  final LoginActivity activity;

  LoginCallback(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(HttpRequest request) {
    switch (request.getCode()) {
      case 1:
        activity.showDialogById(100004, (Bundle) null);
        break;
    }
  }

  @Override
  public void onSuccess(HttpRequest request) {
    switch (request.getCode()) {
      case 1:
        activity.dismissDialogById(100004);
        // Both collect lists (0x1 and 0x10) are marked changed before the login screen closes.
        CommonUtils.setCollectChangedFlags(17);
        activity.finish();
        break;
    }
  }

  @Override
  public void onFailure(HttpRequest request) {
    switch (request.getCode()) {
      case 1:
        activity.dismissDialogById(100004);
        String desc = (String) request.getExtras().get("desc");
        // A null or blank message falls back to the err_format text.
        AppUtils
            .showToast(StringUtils.isBlank(desc) ? activity
                .getString(R.string.err_format) : desc);
        break;
    }
  }

  @Override
  public boolean validate(HttpRequest request) {
    switch (request.getCode()) {
      case 1:
        try {
          JSONObject json = (JSONObject) request.getResult();
          if (json != null) {
            // "desc" is stored before the result is checked, so it is also present after a
            // successful login; onFailure shows it, or err_format when it is blank.
            request.getExtras()
                .put("desc", JsonUtils.getJsonString(json, "msg"));
            int code = JsonUtils.getJsonInt(json, "result");
            if (code == 1) {
              // 请求成功，获得返回值
              Book book = CourseJsonParser.parseUserInfo(json);
              // Session id and user id come from the parsed Book's hash and path. Logout resets both to
              // empty strings.
              BaseApplication.getInstance().setSessionId(book.getFileHash());
              BaseApplication.getInstance().setLoginUserId(book.getFilePath());

              // A fresh UserPrefs receives the login name, nickname, picture URL and self
              // description, taken from the parsed Book's id, name, URL and suffix.
              UserPrefs userPrefs = new UserPrefs();
              userPrefs.setLoginName(book.getFileId());
              userPrefs.setNickName(book.getFileName());
              userPrefs.setPicUrl(book.getFileUrl());
              userPrefs.setSelfDesc(book.getFileSuffix());
              return true;
            }
          }
        } catch (Exception e) {
          LogUtils.error();
        }
        break;
      default:
        break;
    }
    return false;
  }
}
