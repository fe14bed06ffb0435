/*
 * Drives the share demo's MainActivity: a Sina auth click whose error must appear as an alert and
 * leave the status unauthorized, and a Kaixin auth completion that must mark Kaixin authorized. A
 * tab and a button must move the pager and start ShareContentActivity with a platform-count extra.
 */
package com.share.baidudemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void sinaAuthErrorIsShownAsAlert() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.apiInterfaceView.findViewById(R.id.sinaAuthButton).performClick();
		// Idles the main looper so that any work the click posted has run before the alert and
		// status text are read.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("错误提示", alert.getTitle().toString());
		assertEquals("分享服务不可用 (2)", alert.getMessage().toString());
		assertEquals("未授权", activity.sinaAuthText.getText().toString());
	}

	@Test
	public void kaixinAuthCompleteMarksKaixinAuthorized() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The listener is called directly with a null argument, and the test expects that alone to
		// set the Kaixin status text.
		new KaixinAuthListener(activity).onAuthComplete(null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已授权", activity.kaixinAuthText.getText().toString());
	}

	@Test
	public void tabsAndButtonsOpenTheShareScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.show2).performClick();
		// Clicking show2 must select the pager's second page, index 1.
		assertEquals(1, activity.tabPager.getCurrentItem());
		activity.findViewById(R.id.shareMultipleButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareContentActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("multiple", intent.getStringExtra("share_platform_num"));
	}
}
