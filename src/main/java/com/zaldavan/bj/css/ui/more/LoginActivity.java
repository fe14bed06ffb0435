/*
 * Logs a user in with an email address or mobile number and a password. onClick validates both
 * fields in order, shakes the first bad field and shows one toast. It then hides the keyboard and
 * sends the account with the encoded password as request code 1, and LoginCallback handles the
 * reply. The register link opens RegisterActivity and closes this screen.
 */
package com.zaldavan.bj.css.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.CryptoUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.support.Validator;
import com.rl01.lib.base.ui.IActivity;

public class LoginActivity extends IActivity implements View.OnClickListener {
	EditText accountInput;
	EditText passwordInput;
	RequestCallback listener = new LoginCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_login_activity);
		
		accountInput = (EditText) findViewById(R.id.account);
		passwordInput = (EditText) findViewById(R.id.pwd);

		setHeaderTitle(R.string.login);
		showBackButton();

		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.login_button).setOnClickListener(this);
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.login_button) {
			String account = StringUtils.trimOrEmpty(accountInput.getText().toString()).trim();
			String password = StringUtils.trimOrEmpty(passwordInput.getText().toString()).trim();

			boolean canLogin = false;
			// The order matters: an empty account is reported before its format, and the password
			// is checked only after the account passes. For example, a valid email with an empty
			// password shows only the password prompt.
			if (StringUtils.isBlank(account)) {
				AppUtils.shakeView(this, accountInput);
				AppUtils.showToastRes(R.string.input_account);
			}
			else if (!Validator.matchesEmail(account) && !Validator.isMobileNumber(account))
			{
				AppUtils.shakeView(this, accountInput);
				AppUtils.showToastRes(R.string.input_email_mobile);

				accountInput.requestFocus();
			} else if (StringUtils.isBlank(password)) {
				AppUtils.shakeView(this, passwordInput);
				AppUtils.showToastRes(R.string.input_password);
			} else if (!Validator.isLengthValid(password)) {
				AppUtils.shakeView(this, passwordInput);
				AppUtils.showToastRes(R.string.pwd_length_error);
				
				passwordInput.requestFocus();
			} 
			else {
				canLogin = true;
			}

			// send login request
			if (canLogin) {
				// The keyboard is hidden only once the input is accepted, so a failed check leaves
				// it open for correction.
				AppUtils.hideKeyboard(this);
				
				HttpRequest request = new HttpRequest();
				request.setUrl("https://www.learnhub.example/open/userLogin.action");
				request.getParams().put("loginName", account);
				request.getParams().put("password", CryptoUtils.encode(password));
				request.setCode(1);

				new RequestTask(request, listener, this);
			}
		}
		else if (view.getId() == R.id.register)
		{
			startActivity(new Intent(this, RegisterActivity.class));
			// Finishing here means back from the register screen does not return to this instance;
			// RegisterActivity opens login again itself.
			finish();
		}
	}
}
