/*
 * Close-button handler for the fullscreen episode picker: it dismisses the dialog first, then
 * finishes the activity behind it.
 */
package com.zaldavan.bj.css.ui.player;

import android.app.Activity;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {

	final EpisodePickerDialog dialog;
	final Activity activity;

	DialogCloseListener(EpisodePickerDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

}
