/*
 * Shows the welcome layout, clears Flags.flagOne, and posts HomeLaunchRunnable on a main-thread
 * Handler to open the home screen after 3000 ms.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;
import android.os.Handler;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.Flags;
import com.rl01.lib.base.ui.IActivity;

/**
 * 欢迎页，延时后进入主页面
 */
public class WelcomeActivity extends IActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Flags.flagOne = false;
    setContentView(R.layout.ui_activity_welcome);
    Handler handler = new Handler();
    handler.postDelayed(new HomeLaunchRunnable(this), 3000);
  }
}
