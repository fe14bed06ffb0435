/*
 * Receives page-change events for the download pager through the tab indicator; every callback is
 * empty, so changing pages triggers no refresh or other work.
 */
package com.zaldavan.bj.css.ui.download;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	final DownloadActivity activity;

	PageChangeListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
	}
}
