/*
 * Confirm handler for the upgrade info dialog: submitting starts the update service with the
 * activity's version item, cancelling finishes the activity without it, and back does nothing.
 */
package com.zaldavan.bj.css.ui.more;

import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.dialog.OnConfirmActionListener;

final class UpgradeUpdateListener implements OnConfirmActionListener {


  final UpgradeActivity activity;

  UpgradeUpdateListener(UpgradeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubmit() {
    CommonUtils.startUpdateService(activity.getBaseContext(), activity.version);
    activity.finish();
  }

  @Override
  public void onCancel() {
    activity.finish();
  }

  @Override
  public void onBack() {}


}
