/*
 * Shows a confirm/cancel dialog with a checkbox. The checkbox writes a user preference as soon as
 * it changes, whichever button is later pressed. Confirm passes the constructor's Bundle back to
 * the ResultListener, if one was given, and then dismisses; cancel only dismisses. Back can close
 * the dialog, but taps outside it cannot.
 */
package com.zaldavan.bj.css.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;

import com.zaldavan.bj.css.R;

public final class CheckOptionDialog extends Dialog implements OnClickListener {
	private Button confirmButton;
	private Button cancelButton;
	private CheckBox checkBox;
	private Bundle args = null;
	ResultListener listener = null;

	public CheckOptionDialog(final Context context, final Bundle args,
			final ResultListener listener) {
		super(context);
		this.args = args;
		this.listener = listener;

		setCancelable(true);
		setCanceledOnTouchOutside(false);
		// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getWindow().setContentView(R.layout.dialog_check_option);

		confirmButton = (Button) findViewById(R.id.button_ok);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		checkBox = (CheckBox) findViewById(R.id.check_box);

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
	}

	@Override
	public final void onClick(final View view) {
		if (view.getId() == R.id.button_cancel) {
			dismiss();
		} else if (view.getId() == R.id.button_ok) {
			if (listener != null) {
				listener.onResult(args);
			}
			dismiss();
		}
	}
}
