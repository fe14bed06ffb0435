/*
 * Wraps a ConfirmDialog in a dialog fragment whose message is the download_delete_title string.
 * setListener must be called before the dialog is shown, because onCreateDialog copies the stored
 * listener into the ConfirmDialog.
 */
package com.zaldavan.bj.css.ui.download;

import android.app.Dialog;
import android.os.Bundle;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.dialog.ConfirmDialog;
import com.rl01.lib.base.dialog.OnConfirmActionListener;
import com.rl01.lib.base.ui.IDialogFragment;

public class DownloadFragmentDialog extends IDialogFragment {

	private OnConfirmActionListener listener;

	/**
	 * 工厂方法（用于实例化）
	 * */
	public static DownloadFragmentDialog newInstance() {
		DownloadFragmentDialog f = new DownloadFragmentDialog();
		f.setArguments(null);
		return f;
	}

	public final void setListener(OnConfirmActionListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The message goes under the extra_content key of the Bundle that ConfirmDialog receives.
		Bundle args = new Bundle();
		args.putString("extra_content",
				getActivity().getString(R.string.download_delete_title));
		ConfirmDialog ac = new ConfirmDialog(getActivity(), args);
		ac.setConfirmListener(this.listener);
		return ac;
	}

}
