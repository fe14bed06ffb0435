package com.rl01.lib.base.adapter;

import android.database.DataSetObserver;

final class b extends DataSetObserver 
{
	final HorizontalListView a;
	
	b(final HorizontalListView listView) {
		this.a = listView;
	}
	
	@Override
	public final void onChanged() {
		// Both callbacks end with invalidate and requestLayout so the list redraws and lays out
		// again.
		HorizontalListView.access$3200(a);
		HorizontalListView.access$3300(a);
		a.g();
		a.invalidate();
		a.requestLayout();
	}

	@Override
	public final void onInvalidated() {
		HorizontalListView.access$3300(a);
		a.g();
		// Only the invalidated path also calls b().
		a.b();
		a.invalidate();
		a.requestLayout();
	}
}
