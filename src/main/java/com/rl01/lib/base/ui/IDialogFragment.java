/*
 * Supplies a progress dialog by default: onCreateDialog builds a BufferDialog from the host
 * activity and this fragment's arguments, unless a subclass overrides it.
 */
package com.rl01.lib.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.rl01.lib.base.dialog.BufferDialog;

/**
 * DialogFragment基类：子类不覆盖 onCreateDialog 时为进度框
 */
public class IDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new BufferDialog(getActivity(), getArguments());
	}

}
