/*
 * Forwards adapter data-set notifications to the HorizontalListView it was built with: each
 * handler resets the view's maximum scroll and pressed state, and only onChanged also marks the
 * data as changed.
 */
package com.rl01.lib.base.adapter;

import android.database.DataSetObserver;

final class HorizontalListDataObserver extends DataSetObserver 
{
	final HorizontalListView listView;
	
	HorizontalListDataObserver(final HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void onChanged() {
		HorizontalListView.markDataChanged(listView);
		HorizontalListView.resetMaxX(listView);
		listView.clearPressedState();
		// Both handlers end with invalidate and then requestLayout, so the view redraws and lays
		// its children out again after the reset.
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		HorizontalListView.resetMaxX(listView);
		listView.clearPressedState();
		// Only the invalidated path also calls resetList().
		listView.resetList();
		listView.invalidate();
		listView.requestLayout();
	}
}
