package com.zaldavan.bj.css;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Registered for every test in robolectric.properties: Android's showDialog(id, args) creates the dialog with
 * onCreateDialog(id, args); Robolectric's calls onCreateDialog(id).
 */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {
	@RealObject
	Activity activity;

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog d = dialogs(activity).computeIfAbsent(id, k -> ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args)));
		ReflectionHelpers.setField(ShadowActivity.class, this, "lastShownDialogId", id);
		d.show();
		return true;
	}

	/** The managed dialogs an activity made, by id. */
	public static Map<Integer, Dialog> dialogs(Activity activity) {
		return ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(activity), "dialogForId");
	}
}
