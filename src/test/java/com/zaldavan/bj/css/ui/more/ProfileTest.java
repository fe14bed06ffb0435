/*
 * Tests the profile, the password change and logout, each reached from the settings screen.
 * profile() builds a settings screen, taps its head row and returns the profile activity that
 * starts. Most tests first log in through Jobs.login or Steps.newUser. Jobs.server() runs before
 * and after every test. The first test blocks AsyncTask's serial executor with a latch, so the
 * cached user can be checked before the server's answer arrives.
 */
package com.zaldavan.bj.css.ui.more;

import static com.zaldavan.bj.css.Jobs.text;
import static com.zaldavan.bj.css.ui.more.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.dialog.ListDialog;
import com.rl01.lib.base.support.AppUtils;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, change password and logout, from the settings tab, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	@Before
	@After
	public void setUp() throws Exception {
		Jobs.server();
	}

	/** Opens the profile from the settings head row. */
	static PersonalActivity profile() {
		// Each call builds a new settings screen, so every profile opened here is a new activity.
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		click(setup, R.id.headView);
		return Jobs.next(setup);
	}

	@Test
	public void profileShowsCachedUserThenServers() throws Exception {
		Jobs.waitFor("login", Jobs.login("test@example.com", "123456")::isFinishing);
		// hold the request queue so that the cached user can be seen before the server's answer
		CountDownLatch hold = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in submission order, so this blocking task keeps
		// every task queued after it waiting until the latch drops.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				// An interrupt is rethrown unchecked, because the lambda can't throw the checked
				// exception.
				throw new IllegalStateException(e);
			}
		});
		PersonalActivity p;
		try {
			p = profile();
			assertEquals("测试用户", text(p, R.id.name));
			assertEquals("test@example.com", text(p, R.id.login_name));
			// A field that the cached user lacks stays empty until the server answers.
			assertEquals("", text(p, R.id.phone));
		} finally {
			// Released in finally so the executor is freed even when an assertion fails; otherwise
			// the tasks queued behind it would never run.
			hold.countDown();
		}
		// The phone field filling in is the sign that the server's user has arrived.
		Jobs.waitFor("server's user", () -> text(p, R.id.phone).equals("北京海淀"));
		assertEquals("1990-01-01", text(p, R.id.email));
		assertEquals("热爱学习", text(p, R.id.word));
		assertEquals("男", text(p, R.id.sex));
	}

	@Test
	public void profileSavesSexAndSelfDescription() {
		newUser("abc123");
		PersonalActivity p = profile();
		// The loading dialog hiding marks the end of the load; the save button stays hidden while
		// nothing has changed.
		Jobs.waitFor("server's user", () -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, p.findViewById(R.id.right_btn).getVisibility());
		click(p, R.id.clear_btn2);
		// The sex picker is a ListDialog with 2 items; picking item 1 sets the second value and
		// reveals the save button.
		ListView list = (ListView) ((ListDialog) ShadowDialog.getLatestDialog()).findViewById(com.rl01.lib.base.R.id.listView);
		assertEquals(2, list.getCount());
		shadowOf(list).performItemClick(1);
		assertEquals("女", text(p, R.id.sex));
		assertEquals(View.VISIBLE, p.findViewById(R.id.right_btn).getVisibility());

		click(p, R.id.word_layout);
		// Robolectric only records the started intent, so the test builds the editor from that
		// intent and hands its result back to the profile itself.
		Intent edit = shadowOf(p).getNextStartedActivityForResult().intent;
		EditWordActivity word = Robolectric.buildActivity(EditWordActivity.class, edit).setup().get();
		assertEquals("自我介绍编辑", text(word, com.rl01.lib.base.R.id.pag_title));
		type(word, R.id.word_input, "喜欢数学");
		click(word, R.id.right_btn);
		assertTrue(word.isFinishing());
		shadowOf(p).receiveResult(edit, Activity.RESULT_OK, shadowOf(word).getResultIntent());
		assertEquals("喜欢数学", text(p, R.id.word));

		// Saving closes the profile; a new profile that shows both edits proves the server stored
		// them.
		click(p, R.id.right_btn);
		assertTrue(p.isFinishing());
		PersonalActivity again = profile();
		Jobs.waitFor("saved profile", () -> text(again, R.id.word).equals("喜欢数学"));
		assertEquals("女", text(again, R.id.sex));
	}

	@Test
	public void changePasswordChecksOldOneOnServer() {
		String account = newUser("abc123");
		PersonalActivity p = profile();
		click(p, R.id.edit_pwd_btn);
		EditPasswordActivity e = Jobs.next(p);
		type(e, R.id.oldPwd, "zzz999");
		// encoded, this one holds '+' and, past 60 characters, a space
		String pwd = "~~~~~~学习学习学习学习学习学习学习";
		// 6 tildes plus 14 characters make 20, the top of the 6-20 range.
		type(e, R.id.newPwd, pwd);
		type(e, R.id.confirmPwd, pwd);
		click(e, R.id.edit_pwd_btn);
		// The server rejects the wrong old password, and the screen stays.
		toast("原密码错误");
		assertFalse(e.isFinishing());
		// Only the old password is retyped; the new ones remain in their fields from before.
		type(e, R.id.oldPwd, "abc123");
		click(e, R.id.edit_pwd_btn);
		toast("修改密码成功");
		assertTrue(e.isFinishing());
		Jobs.waitFor("login with the new password", Jobs.login(account, pwd)::isFinishing);
	}

	@Test
	public void changePasswordChecks() {
		EditPasswordActivity e = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
		// Rows hold the old password, the new one, its confirmation and the expected toast; null
		// means no toast is expected at all.
		String[][] cases = { { "", "abc123", "abc123", null }, { "abc12", "abc123", "abc123", "密码长度须为6-20位" },
				{ "abc123", "123456789012345678901", "123456789012345678901", "密码长度须为6-20位" },
				{ "abc123", "abc1234", "abc1235", "两次输入的新密码不一致" } };
		for (String[] c : cases) {
			type(e, R.id.oldPwd, c[0]);
			type(e, R.id.newPwd, c[1]);
			type(e, R.id.confirmPwd, c[2]);
			click(e, R.id.edit_pwd_btn);
			if (c[3] == null) {
				// This holds because the empty case comes first and Steps.toast clears the toasts
				// after each match.
				assertNull(ShadowToast.getTextOfLatestToast());
			} else {
				toast(c[3]);
			}
			assertFalse(e.isFinishing());
		}
	}

	@Test
	public void logoutFromSettings() {
		newUser("abc123");
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		// The name shown is the nickname that newUser registers.
		assertEquals("新用户", text(setup, R.id.name));
		// While a user is logged in, this row logs out.
		click(setup, R.id.edit_pwd_btn);
		Jobs.waitFor("logged out", () -> !AppUtils.isLoggedIn());
		assertEquals("", BaseApplication.getInstance().getSessionId());
		Jobs.waitFor("settings logged out", () -> text(setup, R.id.login).equals("登录"));
		assertEquals("未登录", text(setup, R.id.name));
		// logged out, the login row and the head row open the login screen
		click(setup, R.id.edit_pwd_btn);
		assertTrue(Jobs.next(setup) instanceof LoginActivity);
		click(setup, R.id.headView);
		assertTrue(Jobs.next(setup) instanceof LoginActivity);
	}
}
