/*
 * Listens to a check box on the register screen and writes an info log entry when it becomes
 * checked; unchecking does nothing.
 */
package com.zaldavan.bj.css.ui.more;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.rl01.lib.base.support.LogUtils;

/**
 * 注册界面checker选择器
 */
final class RegisterCheckedListener implements OnCheckedChangeListener {

  final RegisterActivity activity;

  RegisterCheckedListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      LogUtils.info();
    }
  }
}
