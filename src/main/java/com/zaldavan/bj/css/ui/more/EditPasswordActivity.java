/*
 * Lets a logged-in user change their password. onCreate binds the three password fields and four
 * buttons to onClick. Three of the buttons only focus a field and show the keyboard. The submit
 * button validates the fields and, if they pass, sends the user id with the encoded old and new
 * passwords through a RequestTask whose reply goes to EditPasswordCallback.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.CryptoUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.support.Validator;
import com.rl01.lib.base.ui.IActivity;

public class EditPasswordActivity extends IActivity implements
		View.OnClickListener {
	private EditText oldPwdInput = null, newPwdInput = null, confirmPwdInput = null;
	/**
	 * Built once and bound to this activity, so every submit reports to the same callback
	 * instance.
	 */
	private RequestCallback listener = new EditPasswordCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_edit_password_activity);

		setHeaderTitleText("修改密码");

		showBackButton();

		oldPwdInput = (EditText) findViewById(R.id.oldPwd);
		newPwdInput = (EditText) findViewById(R.id.newPwd);
		confirmPwdInput = (EditText) findViewById(R.id.confirmPwd);

		findViewById(R.id.clear_btn).setOnClickListener(this);
		findViewById(R.id.clear_btn2).setOnClickListener(this);
		findViewById(R.id.clear_btn3).setOnClickListener(this);
		findViewById(R.id.edit_pwd_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.clear_btn) {
			oldPwdInput.requestFocus();
			AppUtils.showKeyboard(this, oldPwdInput);
		}
		if (view.getId() == R.id.clear_btn2) {
			newPwdInput.requestFocus();
			AppUtils.showKeyboard(this, newPwdInput);
		}
		if (view.getId() == R.id.clear_btn3) {
			confirmPwdInput.requestFocus();
			AppUtils.showKeyboard(this, confirmPwdInput);
		} else if (view.getId() == R.id.edit_pwd_btn) {
			
			// Values are trimmed, so leading or trailing spaces never count toward the length or
			// match checks.
			String oldPwdStr = oldPwdInput.getText().toString().trim();
			String newPwdStr = newPwdInput.getText().toString().trim();
			String confirmPwdStr = confirmPwdInput.getText().toString().trim();
		
			boolean canReg = false;
			
			// If any field is blank, canReg stays false and nothing is sent; no message is shown
			// in this case.
			if (StringUtils.isBlank(oldPwdStr) || StringUtils.isBlank(newPwdStr) || StringUtils.isBlank(confirmPwdStr)) {
				canReg = false;
			} else {
				// Checks run in order and stop at the first failure, so at most one toast appears:
				// old length, new length, confirm length, then whether new and confirm are equal.
				if (!Validator.isLengthValid(oldPwdStr)) {
					AppUtils
					        .showToastRes(R.string.pwd_length_error);
				} else if (!Validator.isLengthValid(newPwdStr)) {
					AppUtils
					        .showToastRes(R.string.pwd_length_error);
				} else if (!Validator.isLengthValid(confirmPwdStr)) {
					AppUtils
					        .showToastRes(R.string.pwd_length_error);
				}
				else if (!StringUtils.trimOrEmpty(newPwdStr)
				        .equals(
				                StringUtils
				                        .trimOrEmpty(confirmPwdStr))) {
					AppUtils.showToastRes(R.string.pwd_unmatched);
				} else {
					canReg = true;
				}
			}
			
			if (canReg) {
				HttpRequest request = new HttpRequest();
				request.getParams().put(
				        "userId",
				        BaseApplication
				                .getInstance()
				                .getLoginUserId());
				// The text is read again from the field and trimmed, giving the same value as
				// oldPwdStr; both passwords pass through CryptoUtils.encode, and the confirm field
				// is never sent.
				request.getParams().put("oldPwd", CryptoUtils.encode(oldPwdInput.getText().toString()
								.trim()));
				request.getParams().put("newPwd", CryptoUtils.encode(newPwdInput.getText().toString().trim()));
				request.setUrl("https://www.learnhub.example/open/updPassword.action");
				
				new RequestTask(request, listener, this, true);
			}
			
		}
	}
}
