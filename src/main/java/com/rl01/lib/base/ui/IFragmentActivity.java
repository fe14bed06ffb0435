/*
 * Gives activities one lazily built progress dialog and helpers for a title bar found in the
 * subclass layout. Back and close buttons are bound through IActivity's static bindButton with its
 * left-button ids, each with a listener that holds this activity.
 */
package com.rl01.lib.base.ui;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.dialog.BufferDialog;

/**
 * FragmentActivity基类：标题栏（子类布局中的控件，编号同 IActivity）与进度框
 */
public class IFragmentActivity extends FragmentActivity {

	/**
	 * Created on the first showProgress and reused afterwards; hideProgress only dismisses it, so
	 * the same instance is shown again next time.
	 */
	private Dialog progressDialog;

	/** 子类覆盖：是否显示页头 */
	public boolean showHeader() {
		// Subclasses return true to opt in; the default keeps the header off.
		return false;
	}

	/** 子类覆盖：是否使用 Fragment */
	public boolean isFragmentEnabled() {
		return false;
	}

	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = new BufferDialog(this, null);
		}
		progressDialog.show();
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void setTitleText(String text) {
		// Does nothing when the layout has no pag_title view or that view is not a TextView.
		View view = findViewById(R.id.pag_title);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
		}
	}

	public void setHeaderTitle(String text) {
		setTitleText(text);
	}

	public void showBackButton() {
		IActivity.bindButton(this, IActivity.LEFT_IDS, 0, 0, new FragmentActivityFinishListener(this));
	}

	public void initActionBar() {
		// Same binding as showBackButton, differing only in the listener attached.
		IActivity.bindButton(this, IActivity.LEFT_IDS, 0, 0, new FragmentActivityCloseListener(this));
	}

	public void setHeaderClickListener(View.OnClickListener listener) {
		IActivity.setClickListener(this, listener, R.id.back_button, R.id.reload_button);
	}

	/** 页头左侧文字按钮 */
	protected static TextView getSelectButton(IFragmentActivity activity) {
		// Casts directly, so this returns null when the view is absent and throws
		// ClassCastException when it is not a TextView; getManageButton behaves the same way.
		return (TextView) activity.findViewById(R.id.pag_left_text);
	}

	/** 页头右侧文字按钮 */
	protected static TextView getManageButton(IFragmentActivity activity) {
		return (TextView) activity.findViewById(R.id.pag_right_text);
	}

}
