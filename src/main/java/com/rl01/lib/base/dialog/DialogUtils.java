/*
 * Builds the exit dialog on ConfirmDialog and also offers it inside a DialogFragment that rebuilds
 * it from the fragment's arguments.
 */
package com.rl01.lib.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Button;

import com.rl01.lib.base.R;
import com.rl01.lib.base.support.AppUtils;

/**
 * 对话框工具：退出对话框
 */
public final class DialogUtils {

	/** 退出对话框：确定结束界面，“后台运行”回到桌面 */
	public static Dialog createDialog(final Activity activity, Bundle args) {
		ConfirmDialog dialog = new ConfirmDialog(activity, args);
		((Button) dialog.getCancelButton()).setText(R.string.b_back_work);
		dialog.setConfirmListener(new OnConfirmActionListener() {
			@Override
			public void onSubmit() {
				activity.finish();
			}

			@Override
			public void onCancel() {
				AppUtils.goHome(activity);
			}

			@Override
			public void onBack() {
			}
		});
		return dialog;
	}

	/** 以 Fragment 显示的退出对话框 */
	public static class MyFragmentDialog extends DialogFragment {

		public static MyFragmentDialog newInstance(Bundle args) {
			MyFragmentDialog dialog = new MyFragmentDialog();
			dialog.setArguments(args);
			return dialog;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Built from the saved arguments, so the dialog comes back the same way after the
			// fragment is recreated.
			return createDialog(getActivity(), getArguments());
		}
	}

}
