/*
 * Robolectric tests for MainActivity2's buttons. Clicking bt_second must leave a FirstFragment in
 * the container, with tv_first present and bt_second gone. Clicking bt_onPageDialog must finish
 * the activity.
 */
package com.baidu.mobstat.demo.supportv4fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.baidu.mobstat.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecondFragmentTest {

	@Test
	public void secondButtonSwapsInFirstFragment() {
		MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
		activity.findViewById(R.id.bt_second).performClick();
		// Runs the queued fragment transaction now; without it the assertions could still see the
		// old fragment.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
		assertNotNull(activity.findViewById(R.id.tv_first));
		// bt_second belongs to the replaced content, so it must be gone from the hierarchy.
		assertNull(activity.findViewById(R.id.bt_second));
	}

	@Test
	public void pageButtonFinishesTheHost() {
		MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
		activity.findViewById(R.id.bt_onPageDialog).performClick();
		assertTrue(activity.isFinishing());
	}
}
