package com.rl01.lib.base.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class d extends GestureDetector.SimpleOnGestureListener 
{
	final HorizontalListView a;

	private d(final HorizontalListView listView) {
		this.a = listView;
	}
	
	@Override
	public final boolean onDown(final MotionEvent event) {
		return a.a(event);
	}
	
	@Override
	public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
		return a.a(velocityX);
	}
	
	@Override
	public final void onLongPress(final MotionEvent event) {
		a.g();
		// The value is a child index, and adding p turns it into the adapter position.
		final int positionForPoint = HorizontalListView.access$2200(a, (int)event.getX(), (int)event.getY());
		// Returns without acting when the press hits no child or when A is set.
		if (positionForPoint < 0 || a.A) {
			return;
		}
		final View childAt = a.getChildAt(positionForPoint);
		final AdapterView.OnItemLongClickListener listener = a.getOnItemLongClickListener();
		
		// Haptic feedback fires only when the listener reports that it handled the long press.
		if (listener != null && listener.onItemLongClick(a, childAt, positionForPoint + a.p, a.b.getItemId(positionForPoint + a.p))) {
			a.performHapticFeedback(0);
		}
	}
	
	@Override
	public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX, final float distanceY) {
		HorizontalListView.access$3100(a, true);
		HorizontalListView.access$3000(a, h.SCROLL_STATE_TOUCH_SCROLL);
		a.g();
		// The scroll distance is added to d, truncated to an int here but rounded in the next
		// call.
		a.d += (int)distanceX;
		HorizontalListView.access$2900(a, Math.round(distanceX));
		a.requestLayout();
		// Returning true consumes every scroll gesture.
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent event) {
		a.g();
		final AdapterView.OnItemClickListener onItemClickListener = a.getOnItemClickListener();
		final int positionForPoint = HorizontalListView.access$2200(a, (int)event.getX(), (int)event.getY());
		
		// An item listener consumes the tap. Without one, the tap goes to C as a click on the
		// whole view.
		if (positionForPoint >= 0 && !a.A) {
			final View child = a.getChildAt(positionForPoint);
			final int adapterPos = positionForPoint + a.p;
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(a, child, adapterPos, a.b.getItemId(adapterPos));
				return true;
			}
		}
		if (a.C != null && !a.A) {
			a.C.onClick(a);
		}
		return false;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	d(HorizontalListView listView, byte n) {
		this(listView);
	}
}
