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
		// Both callbacks end with invalidate and requestLayout so the list redraws and lays out
		// again.
		HorizontalListView.access$3200(listView);
		HorizontalListView.access$3300(listView);
		listView.g();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		HorizontalListView.access$3300(listView);
		listView.g();
		// Only the invalidated path also calls b().
		listView.b();
		listView.invalidate();
		listView.requestLayout();
	}
}
