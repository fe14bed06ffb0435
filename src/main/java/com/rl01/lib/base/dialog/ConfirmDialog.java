/*
 * Shows a message with submit and cancel buttons and reports the user's choice to an optional
 * OnConfirmActionListener. Both buttons share one click handler that dismisses the dialog before
 * calling the listener, and the back key reports onBack before the normal close.
 */
package com.rl01.lib.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.ui.TransparentDialog;

/**
 * 确认对话框：args 的 "extra_content" 为提示文字（没有时为退出提示）
 */
public class ConfirmDialog extends TransparentDialog implements View.OnClickListener {

	private OnConfirmActionListener listener;
	private final View submitButton;
	private final View cancelButton;

	public ConfirmDialog(Context context, Bundle args) {
		super(context);
		this.setContentView(R.layout.ba_true_or_false_dialog);
		String message = args != null ? args.getString("extra_content") : null;
		((TextView) this.findViewById(R.id.text)).setText(message != null ? message : context.getString(R.string.exit_info));
		this.submitButton = this.findViewById(R.id.submitBtn);
		this.cancelButton = this.findViewById(R.id.cancelBtn);
		this.submitButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

	/**
	 * May be set after construction; until then clicks only dismiss.
	 */
	public final void setConfirmListener(OnConfirmActionListener listener) {
		this.listener = listener;
	}

	public final View getSubmitButton() {
		return this.submitButton;
	}

	public final View getCancelButton() {
		return this.cancelButton;
	}

	@Override
	public final void onClick(View view) {
		this.dismiss();
		// Any view other than the submit button, here the cancel button, counts as cancel.
		if (listener != null && view == submitButton) {
			listener.onSubmit();
		} else if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	public void onBackPressed() {
		if (listener != null) {
			listener.onBack();
		}
		super.onBackPressed();
	}

}
