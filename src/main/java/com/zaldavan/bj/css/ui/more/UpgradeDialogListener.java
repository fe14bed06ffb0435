/*
 * Confirm handler for the low-space upgrade dialog. onSubmit finishes UpgradeActivity, setting
 * RESULT_OK first only when setResultOnConfirm is true, which the constructor sets to false;
 * cancel and back do nothing.
 */
package com.zaldavan.bj.css.ui.more;

import android.app.Activity;

import com.rl01.lib.base.dialog.OnConfirmActionListener;

final class UpgradeDialogListener implements OnConfirmActionListener {

  final boolean setResultOnConfirm;
  final UpgradeActivity activity;

  UpgradeDialogListener(UpgradeActivity activity) {
    this.activity = activity;
    this.setResultOnConfirm = false;
  }

  @Override
  public void onSubmit() {
    if (setResultOnConfirm) {
      activity.setResult(Activity.RESULT_OK);
    }
    activity.finish();
  }

  @Override
  public void onCancel() {}

  @Override
  public void onBack() {}

}
