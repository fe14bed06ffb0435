/*
 * Serves two settings requests: code 1 logs out and code 2 checks for a new version. validate
 * parses each response, either clearing the session for a logout or storing the parsed update
 * under "version". onSuccess then resets the account views or acts on the version. Both requests
 * start by showing dialog 100004, which success and failure dismiss.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;

import com.baidu.sharesdk.BaiduSocialShare;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.parser.CourseJsonParser;
import com.zaldavan.bj.css.stat.StatUtils;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.JsonUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StringUtils;

import org.json.JSONObject;

final class SetupLogoutCallback implements RequestCallback {

  final SetupActivity activity;

  SetupLogoutCallback(SetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(HttpRequest request) {
    activity.showDialogById(100004, (Bundle) null);
  }

  @Override
  public void onSuccess(HttpRequest request) {
    activity.dismissDialogById(100004);
    if (request.getCode() == 1) {
      // 清空唯一标识
      BaiduSocialShare bss = BaiduSocialShare.getInstance(
          activity.getBaseContext(), "YOUR_BAIDU_API_KEY");
      // Stored share access tokens are wiped, and the name, avatar and login views go back to
      // their logged-out resources.
      bss.cleanAllAccessToken();

      activity.nameView.setText(R.string.setting_logout_name);
      activity.avatarView.setImageResource(R.drawable.ic_face);
      activity.loginView.setText(R.string.setting_logout_login);

    } else if (request.getCode() == 2) {
      CacheItem cacheItem = (CacheItem) request.getExtras().get("version");
      // Only an item of type 1 counts as an update: it is kept in activity.updateInfo, shown and
      // handed to the update service. A null item or any other type logs the stat event and shows
      // the newest-version toast.
      if (cacheItem != null && cacheItem.getType() == 1) {
        activity.showVersion(activity.updateInfo = cacheItem);
        System.currentTimeMillis();
        CommonUtils.startUpdateService(activity, cacheItem);
      } else {
        StatUtils.onEvent("ver_10011");
        AppUtils.showToastRes(R.string.setting_version_is_newest);
      }
    }
  }

  @Override
  public void onFailure(HttpRequest request) {
    activity.dismissDialogById(100004);
    // This class's validate never puts "desc", so unless the extras already hold one, the
    // err_format text is shown.
    String desc = (String) request.getExtras().get("desc");
    AppUtils
        .showToast(StringUtils.isBlank(desc) ? activity
            .getString(R.string.err_format) : desc);
  }

  @Override
  public boolean validate(HttpRequest request) {
    try {
      if (request.getCode() == 1) {
        JSONObject json = (JSONObject) request.getResult();
        if (json != null) {
          int code = JsonUtils.getJsonInt(json, "result");
          if (code == 1) {
            // Session id and user id are cleared only after the server confirms result 1. The views are
            // reset later in onSuccess.
            BaseApplication.getInstance().setSessionId("");
            BaseApplication.getInstance().setLoginUserId("");
            return true;
          }
        }
      } else if (request.getCode() == 2) {
        JSONObject json = (JSONObject) request.getResult();
        if (json != null) {
          int code = JsonUtils.getJsonInt(json, "result");
          if (code == 1) {
            // Any non-null JSON with result 1 is accepted even if the parsed item is null;
            // onSuccess treats that as no update.
            CacheItem cacheItem = CourseJsonParser.parseUpdateInfo(json);
            request.getExtras().put("version", cacheItem);
            return true;
          }
        }
      }
    } catch (Exception e) {
      LogUtils.error();
    }
    return false;
  }
}
