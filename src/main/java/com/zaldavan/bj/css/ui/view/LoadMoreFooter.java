/*
 * Adds and removes one inflated load-more view as a footer of the pull-to-refresh list's inner
 * ListView. Any failure in either call is logged rather than thrown.
 */
package com.zaldavan.bj.css.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldavan.bj.css.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rl01.lib.base.support.LogUtils;

public final class LoadMoreFooter {
	private View footerView = null;
	private PullToRefreshListView listView = null;
	
	public LoadMoreFooter(final Activity context, final PullToRefreshListView listView) {
		this.footerView = LayoutInflater.from(context).inflate(R.layout.loadmore_view, null);
		this.listView = listView;
	}
	
	public final void addFooter() {
		try {
			// Adds only while the list reports at most one footer.
			if(listView.getRefreshableView().getFooterViewsCount() <= 1) {
				listView.getRefreshableView().addFooterView(footerView);
			}
		} catch (Exception e) {
			LogUtils.error();
		}
	}
	
	public final void removeFooter() {
		try {
			// Removes only while more than one footer is present.
			if(listView.getRefreshableView().getFooterViewsCount() > 1) {
				listView.getRefreshableView().removeFooterView(footerView);
			}
		} catch (Exception e) {
			LogUtils.error();
		}
	}
}
