/*
 * Covers ShareActivity's platform radio buttons, which set the platform field starting from
 * sinaweibo. It also checks the refusal, shown as a toast, to share empty content.
 */
package com.share.baidudemo;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void radioChoosesThePlatform() {
		ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
		assertEquals("sinaweibo", activity.platform);
		activity.findViewById(R.id.QQWeiboButton).performClick();
		assertEquals("qqweibo", activity.platform);
	}

	@Test
	public void emptyContentIsRefused() {
		ShareActivity activity = Robolectric.setupActivity(ShareActivity.class);
		((EditText) activity.findViewById(R.id.inputContext)).setText("");
		activity.findViewById(R.id.btnShare).performClick();
		assertEquals("分享url和内容不能为空", ShadowToast.getTextOfLatestToast());
	}
}
