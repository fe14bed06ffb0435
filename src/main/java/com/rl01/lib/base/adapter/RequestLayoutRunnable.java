/*
 * Wraps HorizontalListView.requestLayout() in a Runnable so a layout request can be handed on and
 * run later.
 */
package com.rl01.lib.base.adapter;

final class RequestLayoutRunnable implements Runnable 
{
	final HorizontalListView listView;

	RequestLayoutRunnable(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final void run() {
		listView.requestLayout();
	}
}
