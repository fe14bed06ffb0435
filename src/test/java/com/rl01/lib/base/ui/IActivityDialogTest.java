/*
 * Exercises IActivity's progress dialog under id 100004, showing it through one name and hiding or
 * reshowing it through others. A second test calls the dismiss methods on ids never shown and
 * passes as long as nothing throws.
 */
package com.rl01.lib.base.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.rl01.lib.base.dialog.BufferDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IActivityDialogTest {

	@Test
	public void progressDialogShownAndDismissedUnderAnyName() {
		IActivity activity = Robolectric.buildActivity(IActivity.class).setup().get();
		activity.showLoading(100004, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BufferDialog);
		assertTrue(dialog.isShowing());
		activity.dismissDialogById(100004);
		assertFalse(dialog.isShowing());
		// The same dialog object must show again, so the activity keeps the dialog it made for
		// this id instead of building a new one.
		activity.hideProgress(100004);
		activity.showProgress(100004, null);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void dismissOfDialogNeverShownIsHarmless() {
		IActivity activity = Robolectric.buildActivity(IActivity.class).setup().get();
		activity.dismissProgressDialog(100004);
		activity.hideLoading(1003);
	}
}
