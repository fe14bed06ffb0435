package com.zaldavan.bj.css.ui.more;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaldavan.bj.css.Jobs;
import com.zaldavan.bj.css.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Steps the account and settings tests share: a user's taps and typing on the ui.more screens. */
final class Steps {
	private static int seq;

	private Steps() {
	}

	/** An account name no other test has registered. */
	static String newAccount() {
		return "j8u" + System.currentTimeMillis() + "x" + seq++ + "@example.com";
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Waits for a toast with this text (string or resource id), then forgets the toasts shown. */
	static void toast(Object text) {
		String s = text instanceof Integer ? org.robolectric.RuntimeEnvironment.getApplication().getString((Integer) text)
				: (String) text;
		Jobs.waitFor("toast " + s, () -> s.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Opens register from the login screen and fills it in; the agreement box is ticked when agree. */
	static RegisterActivity register(String account, String pwd, String nick, boolean agree) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.register);
		RegisterActivity reg = Jobs.next(login);
		type(reg, R.id.account, account);
		type(reg, R.id.pwd, pwd);
		type(reg, R.id.nickName, nick);
		((CheckBox) reg.findViewById(R.id.agreeMent)).setChecked(agree);
		click(reg, R.id.register);
		return reg;
	}

	/** Registers a new account (logged in after) and returns its name. */
	static String newUser(String pwd) {
		String account = newAccount();
		RegisterActivity reg = register(account, pwd, "新用户", true);
		Jobs.waitFor("registered", reg::isFinishing);
		return account;
	}
}
