/*
 * Finishes the activity when the episode picker is cancelled, but only in fullscreen mode;
 * otherwise cancelling just closes the dialog.
 */
package com.zaldavan.bj.css.ui.player;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

	final EpisodePickerDialog dialog;
	final boolean fullscreen;
	final Activity activity;

	DialogCancelListener(EpisodePickerDialog dialog, boolean fullscreen, Activity activity) {
		this.dialog = dialog;
		this.fullscreen = fullscreen;
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		if (fullscreen) {
			activity.finish();
		}
	}

}
