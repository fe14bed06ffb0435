/*
 * Base activity for tab content that handles the back key: unless Flags.exitDialogEnabled is set,
 * a first press shows a toast and a second within 2000 ms goes home; otherwise dialog 100000 is
 * opened, built by onCreateDialog through DialogUtils.
 */
package com.rl01.lib.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rl01.lib.base.Flags;
import com.rl01.lib.base.dialog.DialogUtils;
import com.rl01.lib.base.support.AppUtils;

/**
 * 分组中项目基类Activity
 */
public abstract class ITabItemActivity extends IActivity {

	private long lastBackTime = 0;

	/** 构造 */
	public ITabItemActivity() {
		super();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog initDialog;
		switch (id) {
		case 100000:
			initDialog = DialogUtils.createDialog(this, args);
			break;
		default:
			initDialog = super.onCreateDialog(id, args);
			break;
		}
		return initDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (!Flags.exitDialogEnabled) {
					if (System.currentTimeMillis() - lastBackTime > 2000) {
						AppUtils.showToastText(this.getBaseContext(), "再按一次退出程序");
						lastBackTime = System.currentTimeMillis();
					} else {
						AppUtils.goHome(this);
					}
					return true;
				} else {
					// This branch does not return, so super.onKeyDown still handles the back press
					// after the dialog is opened.
					this.openDialog(100000, null);
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
