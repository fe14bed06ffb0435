/*
 * Maps gestures on the player surface to control actions, acting only while controlBar is hidden.
 * While it is visible, a single tap hides it and the other gestures do nothing.
 */
package com.zaldavan.bj.css.ui.player;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * SimpleOnGestureListener
 * 
 * 
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final CommPlayerActivity activity;

	GestureListener(CommPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		boolean consumed = false;
		// Double tap toggles between fitted size and fullscreen, and hiding then showing the
		// controls restarts their display. The method returns false while the control bar is up,
		// so the event is left unconsumed.
		if (activity.controlBar.getVisibility() != View.VISIBLE) {
			if (activity.fullscreen) {
				activity.fitVideoSize();
			} else {
				activity.enterFullscreen();
			}
			activity.hideControls();
			activity.showControls();
			consumed = true;
		}
		return consumed;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		if (activity.controlBar.getVisibility() != View.VISIBLE) {
			activity.togglePlay();
		}
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e) {
		if (activity.controlBar.getVisibility() != View.VISIBLE) {
			// With the tools bar gone, a tap shows the controls. Otherwise a tap inside the
			// on-screen rectangle of the bottom bar or the tools bar keeps them shown, and any
			// other tap hides them.
			if (activity.toolsBar.getVisibility() == View.GONE) {
				activity.showControls();
			} else {
				Rect controlBarRect = new Rect();
				activity.bottomBar.getGlobalVisibleRect(controlBarRect);
				Rect topBarRect = new Rect();
				activity.toolsBar.getGlobalVisibleRect(topBarRect);
				if (controlBarRect.contains((int) e.getX(), (int) e.getY())
						|| topBarRect.contains((int) e.getX(), (int) e.getY())) {
					activity.showControls();
				} else {
					activity.hideControls();
				}
			}
		} else {
			activity.hideControlBar();
		}
		return true;
	}

}
