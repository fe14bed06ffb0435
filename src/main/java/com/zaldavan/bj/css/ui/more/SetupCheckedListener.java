/*
 * Keeps the settings toggle in step with a changed check state, and saves that state as the notice
 * play preference in the UserPrefs instance from getInstance.
 */
package com.zaldavan.bj.css.ui.more;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zaldavan.bj.css.cache.UserPrefs;

final class SetupCheckedListener implements OnCheckedChangeListener {

  final SetupActivity activity;

  SetupCheckedListener(SetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    activity.toggleButton.setChecked(isChecked);
    // config play voice
    UserPrefs.getInstance().setNoticePlay(isChecked);
  }
}
