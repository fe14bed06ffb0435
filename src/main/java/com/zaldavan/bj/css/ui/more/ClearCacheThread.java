/*
 * Runs cache clearing off the calling thread: it posts message 1 to the activity handler, deletes
 * everything under the storage root, recreates the directory layout, then posts messages 2 and 3
 * in that order.
 */
package com.zaldavan.bj.css.ui.more;

import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.support.StorageManager;

final class ClearCacheThread extends Thread {

  final SetupClearCacheListener owner;

  ClearCacheThread(SetupClearCacheListener listener) {
    this.owner = listener;
  }

  @Override
  public void run() {
    owner.activity.handler.sendEmptyMessage(1);
    // Clear Files
    String streamPath = StorageManager.getInstance().getRootPath();
    CommonUtils.clearDirectory(streamPath);
    StorageManager.getInstance().initDirs();
    owner.activity.handler.sendEmptyMessage(2);
    owner.activity.handler.sendEmptyMessage(3);
  }
}
