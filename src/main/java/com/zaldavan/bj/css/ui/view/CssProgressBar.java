/*
 * Progress bar that shows progress by setting the clip level of the inflated image's background.
 * That background must be a ClipDrawable, or the cast in the constructor fails.
 */
package com.zaldavan.bj.css.ui.view;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldavan.bj.css.R;

public class CssProgressBar extends RelativeLayout {
	private ImageView image;
	private int max = 100;
	private float progress = 0.0f;
	private ClipDrawable clipDrawable;

	public CssProgressBar(Context context) {
		this(context, null);
	}

	public CssProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.css_progressbar,
				this);
		image = (ImageView) findViewById(R.id.slideshow_dot_rl);
		clipDrawable = (ClipDrawable) image.getBackground();
		clipDrawable.setLevel(computeLevel());
	}

	private int computeLevel() {
		// Maps progress onto the 0 to 10000 drawable level range: progress 25 of max 100 gives
		// level 2500.
		return (int) (10000 * progress / max);
	}
	public final void setProgress(float progress) {
		// Values at or above max are capped at max; values below max are stored as passed.
		if (progress >= max) {
			this.progress = max;
		} else {
			this.progress = progress;
		}
		clipDrawable.setLevel(computeLevel());
	}
}
