/*
 * Applies a storage choice from the selection dialog by comparing the boolean with SettingsStore's
 * isCacheToSdcard. Picking the current setting only shows a toast. A new choice first sends action
 * 11 to CssDownloadService, then saves the setting and recomputes the download path before the
 * success toast.
 */
package com.zaldavan.bj.css.ui.more;

import android.content.Intent;

import com.zaldavan.bj.css.service.CssDownloadService;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.dialog.OnStorageSelectListener;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.support.StorageManager;

final class StoragePathListener implements OnStorageSelectListener {

  final SetupActivity activity;

  StoragePathListener(SetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStorageSelected(boolean storage) {
    if (SettingsStore.getInstanceSafe().isCacheToSdcard() == storage) {
      AppUtils.showToast("存储路径未修改！");
    } else {
      Intent intent = new Intent(BaseApplication.getInstance(),
          CssDownloadService.class);
      intent.putExtra("action_type", 11);
      // setPackage limits the intent to this app's own package.
      intent.setPackage(BaseApplication.getInstance().getPackageName());
      BaseApplication.getInstance().startService(intent);

      SettingsStore.getInstanceSafe().setCacheToSdcard(storage);
      StorageManager.getInstance().initDownloadPath();
      AppUtils.showToast("存储路径设置成功！");
    }
  }
}
