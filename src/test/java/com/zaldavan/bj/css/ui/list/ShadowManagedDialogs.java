package com.zaldavan.bj.css.ui.list;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Managed dialogs as Android makes them: through onCreateDialog(id, args) (Robolectric's shadow calls onCreateDialog(id)). */
@Implements(Activity.class)
public class ShadowManagedDialogs extends ShadowActivity {
	@RealObject
	Activity activity;
	final Map<Integer, Dialog> dialogs = new HashMap<>();

	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			dialog = ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				return false;
			}
			dialogs.put(id, dialog);
		}
		dialog.show();
		return true;
	}

	@Implementation
	protected void dismissDialog(int id) {
		if (!dialogs.containsKey(id)) {
			throw new IllegalArgumentException("no dialog " + id);
		}
		dialogs.get(id).dismiss();
	}

	@Implementation
	protected void removeDialog(int id) {
		dialogs.remove(id);
	}
}
