package com.share.baidudemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

	@Test
	public void userInfoErrorIsShownInTheField() {
		UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
		activity.findViewById(R.id.RenrenButton).performClick();
		assertEquals("renren", activity.platform);
		activity.findViewById(R.id.btnUserinfo).performClick();
		// Idles the main looper so that the error, however it is posted, has reached the field
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享服务不可用 (2)", ((EditText) activity.findViewById(R.id.userinfo)).getText().toString());
	}

	@Test
	public void userInfoIsUnescaped() {
		UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
		// Only the escapes change: the name becomes Chinese characters while the quotes and braces
		// stay as they are.
		new UserInfoShareListener(activity).onApiComplete("{\"name\":\"\\u5f20\\u4e09\"}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("{\"name\":\"张三\"}", ((EditText) activity.findViewById(R.id.userinfo)).getText().toString());
	}
}
