package com.rl01.lib.base.adapter;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

final class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener 
{
	final HorizontalListView listView;

	HorizontalListGestureListener(final HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public final boolean onDown(final MotionEvent event) {
		return listView.handleDown(event);
	}
	
	@Override
	public final boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
		return listView.startFling(velocityX);
	}
	
	@Override
	public final void onLongPress(final MotionEvent event) {
		listView.clearPressedState();
		// The value is a child index, and adding firstPosition turns it into the adapter position.
		final int positionForPoint = HorizontalListView.getChildIndexAt(listView, (int)event.getX(), (int)event.getY());
		// Returns without acting when the press hits no child or when touchStoppedFling is set.
		if (positionForPoint < 0 || listView.touchStoppedFling) {
			return;
		}
		final View childAt = listView.getChildAt(positionForPoint);
		final AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
		
		// Haptic feedback fires only when the listener reports that it handled the long press.
		if (listener != null && listener.onItemLongClick(listView, childAt, positionForPoint + listView.firstPosition, listView.listAdapter.getItemId(positionForPoint + listView.firstPosition))) {
			listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
	}
	
	@Override
	public final boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float distanceX, final float distanceY) {
		HorizontalListView.requestParentDisallowIntercept(listView, true);
		HorizontalListView.setScrollState(listView, ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		listView.clearPressedState();
		// The scroll distance is added to currentX, truncated to an int here but rounded in the
		// next call.
		listView.currentX += (int)distanceX;
		HorizontalListView.clampCurrentX(listView, Math.round(distanceX));
		listView.requestLayout();
		// Returning true consumes every scroll gesture.
		return true;
	}
	
	@Override
	public final boolean onSingleTapConfirmed(final MotionEvent event) {
		listView.clearPressedState();
		final AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();
		final int positionForPoint = HorizontalListView.getChildIndexAt(listView, (int)event.getX(), (int)event.getY());
		
		// An item listener consumes the tap. Without one, the tap goes to clickListener as a click
		// on the whole view.
		if (positionForPoint >= 0 && !listView.touchStoppedFling) {
			final View child = listView.getChildAt(positionForPoint);
			final int adapterPos = positionForPoint + listView.firstPosition;
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(listView, child, adapterPos, listView.listAdapter.getItemId(adapterPos));
				return true;
			}
		}
		if (listView.clickListener != null && !listView.touchStoppedFling) {
			listView.clickListener.onClick(listView);
		}
		return false;
	}
}
