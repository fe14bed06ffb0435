/*
 * Stand-in for the share SDK's ShareUIElement (share service, not rebuilt): the look configured
 * for one SDK screen element (background, text colour; 0 = unset).
 */
package com.baidu.sharesdk.ui;

import android.graphics.drawable.Drawable;

public class ShareUIElement {

	Drawable backgroundDrawable;
	int textColor;

	public Drawable getBackgroundDrawable() {
		return backgroundDrawable;
	}

	public int getTextColor() {
		return textColor;
	}
}
