/*
 * Handles the change-password request. validate accepts a response only when its "result" field is
 * 1, and otherwise saves the server "msg" under "desc", which onFailure shows as a toast. Success
 * shows a fixed toast and closes the password screen.
 */
package com.zaldavan.bj.css.ui.more;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;

import org.json.JSONObject;

/**
 * 修改密码界面接口处理
 */
final class EditPasswordCallback implements RequestCallback {

  final EditPasswordActivity activity;

  EditPasswordCallback(EditPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(HttpRequest request) {}

  @Override
  public void onSuccess(HttpRequest request) {
    AppUtils.showToast("修改密码成功");
    activity.finish();
  }

  @Override
  public void onFailure(HttpRequest request) {
    if (request.getExtras().containsKey("desc")) {
      AppUtils.showToast(request.getExtras().get("desc").toString());
    } else {
      AppUtils.showToastRes(R.string.err_format);
    }
  }

  @Override
  public boolean validate(HttpRequest request) {
    try {
      JSONObject json = (JSONObject) request.getResult();
      if (json != null) {
        int code = JsonUtils.getJsonInt(json, "result");
        if (code == 1) {
          return true;
        }
        // The message is stored only for a non-null response whose result is not 1, so a null
        // result or an exception leaves no "desc" and onFailure falls back to the err_format
        // string.
        request.getExtras().put("desc", JsonUtils.getJsonString(json, "msg"));
      }
      return false;
    } catch (Exception e) {
      LogUtils.error();
    }
    return false;
  }
}
