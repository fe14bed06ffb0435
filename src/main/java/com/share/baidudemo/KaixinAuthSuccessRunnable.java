/*
 * Looks up the kaixinAuth label inside MainActivity's apiInterfaceView and keeps it in
 * kaixinAuthText. It then turns the label blue and sets its text to the authorized label.
 */
package com.share.baidudemo;

import android.graphics.Color;
import android.widget.TextView;

final class KaixinAuthSuccessRunnable implements Runnable {
	final KaixinAuthListener listener;

	KaixinAuthSuccessRunnable(KaixinAuthListener listener) {
		this.listener = listener;
	}

	public final void run() {
		this.listener.activity.kaixinAuthText = ((TextView) this.listener.activity.apiInterfaceView
				.findViewById(R.id.kaixinAuth));
		this.listener.activity.kaixinAuthText.setTextColor(Color.BLUE);
		this.listener.activity.kaixinAuthText.setText("已授权");
	}
}
