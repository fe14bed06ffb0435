/*
 * TextView that always reports itself focused and drops focus losses, so marquee scrolling, which
 * Android runs only on focused views, keeps going.
 */
package com.rl01.lib.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滚动TextView控件
 */
public class ScrollingTextView extends TextView {
	
	/** 构造 */
	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** 构造 */
	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Below methods are just to make the TextView scroll
	@Override
	public boolean isFocused() {
		return true;
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Only focus gains reach super; a loss is swallowed, and window focus below is handled the
		// same way.
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused) {
			super.onWindowFocusChanged(focused);
		}
	}

}
