/*
 * Starts the home screen and finishes the welcome activity, so the welcome screen is left off the
 * back stack; WelcomeActivity posts this runnable after its delay.
 */
package com.zaldavan.bj.css.ui.more;

import android.content.Intent;

import com.zaldavan.bj.css.ui.home.HomeActivity;

final class HomeLaunchRunnable implements Runnable {

  final WelcomeActivity activity;
  
  HomeLaunchRunnable(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Intent intent = new Intent(activity.getBaseContext(), HomeActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
