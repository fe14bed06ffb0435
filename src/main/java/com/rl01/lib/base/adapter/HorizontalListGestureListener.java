package com.rl01.lib.base.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener 
{
	final HorizontalListView listView;

	private HorizontalListGestureListener(final HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final boolean onDown(final MotionEvent event) {
		return listView.a(event);
	}
	
	@Override
	public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
		return listView.a(velocityX);
	}
	
	@Override
	public final void onLongPress(final MotionEvent event) {
		listView.g();
		// The value is a child index, and adding p turns it into the adapter position.
		final int positionForPoint = HorizontalListView.access$2200(listView, (int)event.getX(), (int)event.getY());
		// Returns without acting when the press hits no child or when A is set.
		if (positionForPoint < 0 || listView.A) {
			return;
		}
		final View childAt = listView.getChildAt(positionForPoint);
		final AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
		
		// Haptic feedback fires only when the listener reports that it handled the long press.
		if (listener != null && listener.onItemLongClick(listView, childAt, positionForPoint + listView.p, listView.b.getItemId(positionForPoint + listView.p))) {
			listView.performHapticFeedback(0);
		}
	}
	
	@Override
	public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX, final float distanceY) {
		HorizontalListView.access$3100(listView, true);
		HorizontalListView.access$3000(listView, ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.g();
		// The scroll distance is added to d, truncated to an int here but rounded in the next
		// call.
		listView.d += (int)distanceX;
		HorizontalListView.access$2900(listView, Math.round(distanceX));
		listView.requestLayout();
		// Returning true consumes every scroll gesture.
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent event) {
		listView.g();
		final AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
		final int positionForPoint = HorizontalListView.access$2200(listView, (int)event.getX(), (int)event.getY());
		
		// An item listener consumes the tap. Without one, the tap goes to C as a click on the
		// whole view.
		if (positionForPoint >= 0 && !listView.A) {
			final View child = listView.getChildAt(positionForPoint);
			final int adapterPos = positionForPoint + listView.p;
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(listView, child, adapterPos, listView.b.getItemId(adapterPos));
				return true;
			}
		}
		if (listView.C != null && !listView.A) {
			listView.C.onClick(listView);
		}
		return false;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	HorizontalListGestureListener(HorizontalListView listView, byte n) {
		this(listView);
	}
}
