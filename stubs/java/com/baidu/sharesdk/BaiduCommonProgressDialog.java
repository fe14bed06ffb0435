/*
 * Stand-in for the share SDK's BaiduCommonProgressDialog (sign-in service, not rebuilt): a
 * dialog that can show a centred progress spinner until its real content is set.
 */
package com.baidu.sharesdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class BaiduCommonProgressDialog extends Dialog {

	public BaiduCommonProgressDialog(Activity activity, int theme) {
		super(activity, theme);
	}

	public void startShowingProgress() {
		LinearLayout box = new LinearLayout(getContext());
		box.setGravity(Gravity.CENTER);
		box.addView(new ProgressBar(getContext()));
		setContentView(box);
	}
}
