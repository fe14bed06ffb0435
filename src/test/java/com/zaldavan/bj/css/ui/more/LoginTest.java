/*
 * Tests the login and register screens end to end: the form checks that answer with a toast, the
 * server's answers, and what is stored once a user is in. Steps supplies the typing, clicking,
 * toast waits and registration flow. Jobs.login and Jobs.next reach the screens. Steps.newAccount
 * builds names from the clock and a counter, so repeated registration in one run does not collide.
 * A single method marked both @Before and @After runs Jobs.server() on both sides of each test.
 */
package com.zaldavan.bj.css.ui.more;

import static com.zaldavan.bj.css.Jobs.text;
import static com.zaldavan.bj.css.ui.more.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.cache.UserPrefs;
import com.zaldavan.bj.css.ui.collect.CollectCourseListActivity;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.support.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Login and register against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Both annotations sit on one method, so Jobs.server() runs before and after every test.
	 */
	@Before
	@After
	public void setUp() throws Exception {
		Jobs.server();
	}

	@Test
	public void loginFromFavouritesShowsUserThere() {
		// Kept as a controller so the favourites screen can be paused and resumed after the login.
		ActivityController<CollectCourseListActivity> fav = Robolectric.buildActivity(CollectCourseListActivity.class).setup();
		click(fav.get(), R.id.collect_login_button);
		// Jobs.next gives the login screen that the favourites button started.
		LoginActivity login = Jobs.next(fav.get());
		// spaces around what the user typed are not sent
		type(login, R.id.account, " test@example.com ");
		// The password gets a trailing space too; the stored login name is checked below without
		// the spaces.
		type(login, R.id.pwd, "123456 ");
		click(login, R.id.login_button);
		// The login screen finishing is the sign that the server accepted the login; the stored
		// id, session and names are read only after it.
		Jobs.waitFor("login closes", login::isFinishing);
		assertEquals("1001", BaseApplication.getInstance().getLoginUserId());
		assertFalse(BaseApplication.getInstance().getSessionId().isEmpty());
		assertEquals("测试用户", new UserPrefs().getNickName());
		assertEquals("test@example.com", new UserPrefs().getLoginName());
		// Pausing and resuming makes favourites read the login state again, so the login button
		// hides and the course container shows.
		fav.pause().resume();
		assertEquals(View.GONE, fav.get().findViewById(R.id.collect_login_button).getVisibility());
		assertEquals(View.VISIBLE, fav.get().findViewById(R.id.css_container).getVisibility());
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
		assertEquals("测试用户", text(setup, R.id.name));
		assertEquals("退出登录", text(setup, R.id.login));
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		// A wrong password reaches the server, which answers with its message; the screen stays
		// open and no one is logged in.
		LoginActivity login = Jobs.login("test@example.com", "654321");
		toast("用户名或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(AppUtils.isLoggedIn());
	}

	@Test
	public void loginChecksAccountAndPassword() {
		// Each row holds an account, a password and the expected toast: an empty account, a name
		// that is neither email nor phone, an empty password, then 5 and 21 characters on either
		// side of the 6-20 range.
		String[][] cases = { { "", "123456", "请输入账号" }, { "abc", "123456", "请输入正确的邮箱或手机号" },
				{ "13812345678", "", "请输入密码" }, { "test@example.com", "12345", "密码长度须为6-20位" },
				{ "test@example.com", "123456789012345678901", "密码长度须为6-20位" } };
		for (String[] c : cases) {
			// Steps.toast clears the toasts after each match, so a message left from the previous
			// case can't satisfy this case's wait.
			LoginActivity login = Jobs.login(c[0], c[1]);
			toast(c[2]);
			assertFalse(login.isFinishing());
		}
		assertFalse(AppUtils.isLoggedIn());
	}

	@Test
	public void registerFromLoginCreatesAccountAndLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Tapping register closes the login screen as it opens the register screen.
		click(login, R.id.register);
		assertTrue(login.isFinishing());
		RegisterActivity reg = Jobs.next(login);
		// The terms link opens a web view with the agreement page and its title.
		click(reg, R.id.term);
		WebViewActivity web = Jobs.next(reg);
		assertEquals("http://www.learnhub.example/statical/app/register_protocol.html",
				shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
		assertEquals("《用户注册协议》", text(web, com.rl01.lib.base.R.id.pag_title));

		// A name the server has not seen, so this registration succeeds and logs the user in.
		String account = newAccount();
		reg = register(account, "abc123", "小明", true);
		Jobs.waitFor("register closes", reg::isFinishing);
		assertTrue(AppUtils.isLoggedIn());
		assertEquals(account, new UserPrefs().getLoginName());
		assertEquals("小明", new UserPrefs().getNickName());
		// the new account logs in with its password; registering it again gets the server's message
		Jobs.waitFor("login", Jobs.login(account, "abc123")::isFinishing);
		// Registering the same name a second time gets the server's already-registered message,
		// and the screen stays.
		reg = register(account, "abc123", "小明", true);
		toast("该用户名已被注册");
		assertFalse(reg.isFinishing());
	}

	@Test
	public void registerChecks() {
		String a = newAccount();
		// Each row breaks one field: account, password (3 characters), or nickname (empty, 1
		// character, or 25 characters, outside 2-12); the last column is the expected toast.
		String[][] cases = { { "", "abc123", "小明", "请输入账号" }, { "abc", "abc123", "小明", "请输入正确的邮箱或手机号" },
				{ a, "", "小明", "请输入密码" }, { a, "abc", "小明", "密码长度须为6-20位" }, { a, "abc123", "", "昵称不能为空！" },
				{ a, "abc123", "明", "昵称必须由2-12位英文、数字或中文组成" },
				{ a, "abc123", "1234567890123456789012345", "昵称必须由2-12位英文、数字或中文组成" } };
		for (String[] c : cases) {
			RegisterActivity reg = register(c[0], c[1], c[2], true);
			toast(c[3]);
			assertFalse(reg.isFinishing());
		}
		// Every field is valid here and only the agreement box is left unticked, which alone
		// blocks registering.
		RegisterActivity reg = register(a, "abc123", "小明", false);
		toast("请先阅读并同意注册协议");
		assertFalse(reg.isFinishing());
		assertFalse(AppUtils.isLoggedIn());
	}
}
