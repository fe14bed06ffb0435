/*
 * Turns the clear-cache thread's messages into UI work on the handler's looper: 1 shows dialog
 * 1003, 2 dismisses it, and 3 shows the success toast; other codes are ignored.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rl01.lib.base.support.AppUtils;

final class SetupHandler extends Handler {

  final SetupActivity activity;

  SetupHandler(SetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    if (msg.what == 1) {
      activity.showDialogById(1003, (Bundle) null);
    } else if (msg.what == 2) {
      activity.dismissDialogById(1003);
    } else if (msg.what == 3) {
      AppUtils.showToast("清除缓存成功!");
    }
  }

}
