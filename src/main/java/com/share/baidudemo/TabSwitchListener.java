/*
 * Moves MainActivity's tab pager to the page index fixed at construction. Each tab gets its own
 * instance.
 */
package com.share.baidudemo;

import android.view.View;

public final class TabSwitchListener implements View.OnClickListener {
    final MainActivity activity;
	private int tabIndex=0;

	public TabSwitchListener(MainActivity activity,int tabIndex) {
		this.activity = activity;
		this.tabIndex=tabIndex;
	}

	public final void onClick(View v) {
		this.activity.tabPager.setCurrentItem(this.tabIndex);
	}
}
