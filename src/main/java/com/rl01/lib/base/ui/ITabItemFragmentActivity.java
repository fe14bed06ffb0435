/*
 * Fragment-activity form of the tab content back-key rule: a toast, then a second press within
 * 2000 ms goes home, or, with Flags.exitDialogEnabled, a MyFragmentDialog shown under tag
 * "100000".
 */
package com.rl01.lib.base.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.rl01.lib.base.Flags;
import com.rl01.lib.base.dialog.DialogUtils.MyFragmentDialog;
import com.rl01.lib.base.support.AppUtils;

/**
 * 分组中项目基类Activity
 */
public abstract class ITabItemFragmentActivity extends IFragmentActivity {
	
	private long lastBackTime = 0;
	
	/** 构造 */
	public ITabItemFragmentActivity() {
		super();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
            	if (!Flags.exitDialogEnabled) {
        			// lastBackTime starts at 0, so the first press always exceeds 2000 ms and
        			// shows the toast; presses at 0 and 1500 ms go home.
        			if (System.currentTimeMillis()-lastBackTime > 2000) {
        				AppUtils.showToastText(this.getBaseContext(), "再按一次退出程序");
        				lastBackTime = System.currentTimeMillis();
        			} else {
        				AppUtils.goHome(this);
        			}
        			return true;
        		} else {
        			// Any dialog already shown under the same tag is dismissed first, so repeated
        			// presses do not stack copies.
        			DialogFragment prev = (DialogFragment) getSupportFragmentManager().findFragmentByTag("100000");
        		    if (null != prev) {
        		        prev.dismiss();
        		    }
        		    MyFragmentDialog.newInstance(new Bundle()).show(getSupportFragmentManager(), "100000");
        		}
            }
        }
        return super.onKeyDown(keyCode, event);
	}
	
}
