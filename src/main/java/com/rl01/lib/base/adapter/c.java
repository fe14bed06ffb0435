package com.rl01.lib.base.adapter;

final class c implements Runnable 
{
	final HorizontalListView a;

	c(HorizontalListView listView) {
		this.a = listView;
	}
	
	@Override
	public final void run() {
		// Wraps requestLayout so it can be posted and run later on the view's thread.
		a.requestLayout();
	}
}
