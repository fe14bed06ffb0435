package com.share.baidudemo;

import android.view.View;

/**
 * Moves the main pager to the fixed page index given at construction.
 */
public final class TabSwitchListener implements View.OnClickListener {
    final MainActivity activity;
	private int tabIndex=0;

	public TabSwitchListener(MainActivity paramMainActivity,int param) {
		this.activity = paramMainActivity;
		this.tabIndex=param;
	}

	public final void onClick(View v) {
		this.activity.tabPager.setCurrentItem(this.tabIndex);
	}
}
