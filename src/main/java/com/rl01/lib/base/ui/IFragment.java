/*
 * Shows and closes numbered dialog fragments, tagging each with its number as a string so
 * hideProgress can find it again. showDialog, showProgress and showDialogFragment all go through
 * onCreateDialogFragment, which by default defers to createDialog. There only number 100004 yields
 * a dialog, an IDialogFragment, and any other number shows nothing.
 */
package com.rl01.lib.base.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment基类：按编号显示的对话框（100004 为进度框）
 */
public class IFragment extends Fragment {

	/** 子类覆盖以创建编号为 id 的对话框 */
	protected DialogFragment onCreateDialogFragment(int id, Bundle args) {
		return createDialog(id, args);
	}

	/** 子类覆盖以创建编号为 id 的对话框 */
	protected DialogFragment createDialog(int id, Bundle args) {
		return id == 100004 ? new IDialogFragment() : null;
	}

	public void showDialogFragment(int id) {
		// Arguments are always null on this path, so a default IDialogFragment builds its
		// BufferDialog with null arguments.
		DialogFragment dialog = onCreateDialogFragment(id, null);
		if (dialog != null) {
			// The tag is the decimal text of the id, for example "100004", which is exactly what
			// hideProgress looks up.
			dialog.show(getFragmentManager(), String.valueOf(id));
		}
	}

	public void showDialog(int id) {
		showDialogFragment(id);
	}

	public void showProgress(int id) {
		showDialogFragment(id);
	}

	/** 关闭编号为 id 的对话框；没有时不做事 */
	public void hideProgress(int id) {
		FragmentManager manager = getFragmentManager();
		// When the fragment has no manager, or no fragment carries that tag, dialog stays null and
		// the instanceof check skips the dismiss.
		Object dialog = manager != null ? manager.findFragmentByTag(String.valueOf(id)) : null;
		if (dialog instanceof DialogFragment) {
			((DialogFragment) dialog).dismiss();
		}
	}

}
