/*
 * Checks that MultiShareActivity's platforms list holds each checked platform once, in the order
 * sinaweibo then kaixin, after two share clicks.
 */
package com.share.baidudemo;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiShareActivityTest {

	@Test
	public void sharingTwiceSendsEachCheckedPlatformOnce() {
		MultiShareActivity activity = Robolectric.setupActivity(MultiShareActivity.class);
		((CheckBox) activity.findViewById(R.id.SinaButton)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.KaixinButton)).setChecked(true);
		activity.findViewById(R.id.btnShare).performClick();
		// The second click must not append the platforms again, since the list is compared whole
		// after both clicks.
		activity.findViewById(R.id.btnShare).performClick();
		assertEquals(Arrays.asList("sinaweibo", "kaixin"), activity.platforms);
	}
}
