package com.rl01.lib.base.adapter;

import android.view.MotionEvent;
import android.view.View;

final class a implements View.OnTouchListener
{
	final HorizontalListView a;
	a(HorizontalListView listView) {
		this.a = listView;
	}
	
	@Override
	public final boolean onTouch(final View v, final MotionEvent event) {
		// Every touch goes to f_2, and its result decides whether the touch is consumed.
		return a.f_2.onTouchEvent(event);
	}
}
