/*
 * Shows the upgrade prompt for the CacheItem passed as the "version" extra. onCreate finishes at
 * once unless the item is present, has a non-blank key and is of type 1; only then is dialog
 * 100002 shown. onCreateDialog builds that dialog in one of two forms, depending on free download
 * space, and submitting either form finishes the activity through its listener.
 */
package com.zaldavan.bj.css.ui.more;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.model.CacheItem;
import com.rl01.lib.base.ui.IActivity;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.StorageUtils;
import com.rl01.lib.base.support.StringUtils;

/**
 * 软件版本更新资讯页面
 */
public class UpgradeActivity extends IActivity {

  /**
   * Read by UpgradeUpdateListener, which hands it to the update service.
   */
  CacheItem version;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setBackgroundDrawable(null);
    version = (CacheItem) getIntent().getSerializableExtra("version");
    if (version == null || StringUtils.isBlank(version.getKey())) {
      finish();
    } else {
      String message = "update app flag is : " + version.getType();
      LogUtils.debug();
      if (version.getType() == 1) {
        showDialogById(100002, (Bundle) null);
      } else {
        finish();
      }
    }
  }

  @Override
  protected Dialog onCreateDialog(int id, Bundle args) {
    String message = "GetWebSession onCreateDialog!" + id;
    LogUtils.info();
    switch (id) {
      case 100002:
        // Without download space, the dialog only explains the lack of space: its cancel button is
        // hidden, it cannot be cancelled, and its submit just finishes the activity.
        if (!StorageUtils.hasDownloadSpace()) {
          LogUtils.info();
          Bundle b2 = new Bundle();
          b2.putString("extra_content", getResources().getString(R.string.update_dialog_space));
          ConfirmDialog dialog2 = new ConfirmDialog(this, b2);
          dialog2.setCancelable(false);
          dialog2.setConfirmListener(new UpgradeDialogListener(this));
          dialog2.getCancelButton().setVisibility(View.GONE);
          ((Button) dialog2.getSubmitButton()).setText(R.string.submit);
          return dialog2;
        }

        // The info text is formatted with the item's URL first and its title second; confirming
        // starts the update service, while cancelling closes the screen.
        Bundle b = new Bundle();
        b.putString("extra_content", String.format(getResources()
            .getString(R.string.update_dialog_info), version.getUrl(),
            version.getTitle()));
        ConfirmDialog dialog = new ConfirmDialog(this, b);
        dialog.setCancelable(false);
        dialog.setConfirmListener(new UpgradeUpdateListener(this));
        dialog.setCancelable(false);
        return dialog;
    }
    return super.onCreateDialog(id);
  }
}
