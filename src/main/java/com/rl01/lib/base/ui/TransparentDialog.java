/*
 * Dialog with the dialogTheme style, no title bar and a fully transparent window background, which
 * closes on a touch outside it.
 */
package com.rl01.lib.base.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import com.rl01.lib.base.R;

/**
 * 透明Dialog弹出选择框
 */
public class TransparentDialog extends Dialog {

	public Activity ownerActivity;
	
	/** 构造 */
	public TransparentDialog(Activity activity) {
		super(activity, R.style.dialogTheme);
		// Only this constructor records the owner activity; the Context constructor leaves
		// ownerActivity null.
		this.ownerActivity = activity;
		this.setCanceledOnTouchOutside(true);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color 0 has zero alpha, so only the content view is visible.
		Drawable drawable = new ColorDrawable(0);
		this.getWindow().setBackgroundDrawable(drawable);
	}

	/** 构造 */
	public TransparentDialog(Context context) {
		super(context, R.style.dialogTheme);
		this.setCanceledOnTouchOutside(true);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Drawable drawable = new ColorDrawable(0);
		this.getWindow().setBackgroundDrawable(drawable);
	}

}
