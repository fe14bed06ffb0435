package com.rl01.lib.base.adapter;

import android.view.MotionEvent;
import android.view.View;

final class HorizontalListTouchListener implements View.OnTouchListener
{
	final HorizontalListView listView;
	HorizontalListTouchListener(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Every touch goes to gestureDetector, and its result decides whether the touch is consumed.
		return listView.gestureDetector.onTouchEvent(event);
	}
}
