/*
 * Confirm handler for clearing the cache: each submit starts a new ClearCacheThread bound to this
 * listener's activity, while cancel and back do nothing.
 */
package com.zaldavan.bj.css.ui.more;

import com.rl01.lib.base.dialog.OnConfirmActionListener;

final class SetupClearCacheListener implements OnConfirmActionListener {

  final SetupActivity activity;

  SetupClearCacheListener(SetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSubmit() {
    new ClearCacheThread(this).start();
  }

  @Override
  public void onCancel() {}

  @Override
  public void onBack() {}
}
