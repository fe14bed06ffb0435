/*
 * Saves the inverse of the dialog's checkbox as the notice-play preference: checking the box turns
 * notice play off, and unchecking turns it on.
 */
package com.zaldavan.bj.css.ui.dialog;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zaldavan.bj.css.cache.UserPrefs;

final class CheckChangeListener implements OnCheckedChangeListener {

	final CheckOptionDialog dialog;

	CheckChangeListener(CheckOptionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		UserPrefs.getInstance().setNoticePlay(!isChecked);
	}

}
