/*
 * Round-trips SatelliteMenu's saved state through a Parcel: the menu is marked expanded, its state
 * is written, and it is read back through SavedState.CREATOR.
 */
package com.rl01.lib.base.view.satellitemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SatelliteMenuTest {

	@Test
	public void savedStateReadsBackFromAParcel() {
		SatelliteMenu menu = new SatelliteMenu(RuntimeEnvironment.getApplication(), null);
		menu.expanded = true;
		Parcel parcel = Parcel.obtain();
		menu.onSaveInstanceState().writeToParcel(parcel, 0);
		// Writing leaves the position at the end, so the parcel is rewound before it is read.
		parcel.setDataPosition(0);
		SatelliteMenu.SavedState state = (SatelliteMenu.SavedState) SatelliteMenu.SavedState.CREATOR.createFromParcel(parcel);
		assertTrue(state.expanded);
		// The menu was built with null attributes; the test expects a distance of 200 and a
		// duration of 400 from that.
		assertEquals(200, state.satelliteDistance);
		assertEquals(400, state.expandDuration);
	}
}
