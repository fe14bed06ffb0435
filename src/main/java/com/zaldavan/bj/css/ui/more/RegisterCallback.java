/*
 * Drives the register request with code 1 only, in the same shape as login. onStart shows dialog
 * 100004, validate checks the response and sets the session, and onSuccess or onFailure dismisses
 * the dialog and either closes the screen or toasts an error. Other request codes fail validation
 * and get no UI reaction.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.model.Book;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import org.json.JSONObject;

/**
 * 注册界面接口更新
 */
final class RegisterCallback implements RequestCallback {
  
  final RegisterActivity activity;

  RegisterCallback(RegisterActivity activity) {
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
        // Success closes the register screen. The session id and user id set in validate stay in place.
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
            // The server message is saved before the result check, so onFailure can show it
            // whenever the response was non-null; a blank message falls back to err_format.
            request.getExtras()
                .put("desc", JsonUtils.getJsonString(json, "msg"));
            int code = JsonUtils.getJsonInt(json, "result");
            if (code == 1) {
              // 请求成功，获得返回值
              Book book = CourseJsonParser.parseUserInfo(json);
              
              // Registration sets the session like login does: session id and user id come from the parsed
              // Book.
              BaseApplication.getInstance().setSessionId(book.getFileHash());
              BaseApplication.getInstance().setLoginUserId(book.getFilePath());
              
              // The new UserPrefs gets the login name, nickname and picture URL from the Book's
              // id, name and URL; no self description is set here.
              UserPrefs userPrefs = new UserPrefs();
              userPrefs.setLoginName(book.getFileId());
              userPrefs.setNickName(book.getFileName());
              userPrefs.setPicUrl(book.getFileUrl());
              return true;
            }
          }
        } catch (Exception e) {
          // An exception while casting or parsing the result is logged and validate returns false.
          LogUtils.error();
        }
        break;
      // Codes other than 1 skip all checks and return false.
      default:
        break;
    }
    return false;
  }
}
