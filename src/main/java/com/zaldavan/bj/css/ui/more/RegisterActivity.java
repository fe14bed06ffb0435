/*
 * Registers a new account with a login name that must be an email or mobile number, a password and
 * a nickname, once the terms checkbox is ticked. onClick validates the fields in a fixed order,
 * stops at the first problem with one toast, then sends the data as request code 1 to
 * RegisterCallback. The terms link opens the agreement page in WebViewActivity. The header back
 * button and the hardware back key both go through handleBack, which returns to the login screen.
 */
package com.zaldavan.bj.css.ui.more;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.util.CommonUtils;
import com.rl01.lib.base.network.HttpRequest;
import com.rl01.lib.base.network.RequestCallback;
import com.rl01.lib.base.network.RequestTask;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.CryptoUtils;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.support.Validator;
import com.rl01.lib.base.ui.IActivity;

/**
 * 注册
 */
public class RegisterActivity extends IActivity implements View.OnClickListener {
    EditText loginNameInput;
    EditText passwordInput;
    EditText nickNameInput;
    CheckBox agreeCheckBox;

    /**
     * Built once and bound to this activity, so each registration reply reaches the same callback
     * instance.
     */
    RequestCallback listener = new RegisterCallback(this);

    /**
     * 创建 & 填充内容
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_register_activity);

        loginNameInput = (EditText)findViewById(R.id.account);
        nickNameInput = (EditText)findViewById(R.id.nickName);
        passwordInput = (EditText)findViewById(R.id.pwd);
        agreeCheckBox = (CheckBox)findViewById(R.id.agreeMent);
        // Checkbox changes go to RegisterCheckedListener, while the submit check below reads
        // isChecked directly.
        agreeCheckBox.setOnCheckedChangeListener(new RegisterCheckedListener(this));

        setHeaderTitle(R.string.register);
        showLeftButton(R.drawable.img_back, this);

        findViewById(R.id.register).setOnClickListener(this);
        findViewById(R.id.term).setOnClickListener(this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.register)
        {
            String loginName = StringUtils.trimOrEmpty(loginNameInput.getText().toString()).trim();
            String password = StringUtils.trimOrEmpty(passwordInput.getText().toString()).trim();
            String nickName = StringUtils.trimOrEmpty(nickNameInput.getText().toString());

            boolean canReg = false;
            // The checks run in this order: login name present, login name is an email or mobile
            // number, password present, password length, terms accepted, nickname present,
            // nickname length. For example, an unticked checkbox is reported only once the login
            // name and password are valid.
            if (StringUtils.isBlank(loginName)) {
                AppUtils.shakeView(this, loginNameInput);
                AppUtils.showToastRes(R.string.input_account);
            }
            else if (!Validator.matchesEmail(loginName) && !Validator.isMobileNumber(loginName))
            {
                AppUtils.shakeView(this, loginNameInput);
                AppUtils.showToastRes(R.string.input_email_mobile);

                loginNameInput.requestFocus();
            } else if (StringUtils.isBlank(password)) {
                AppUtils.shakeView(this, passwordInput);
                AppUtils.showToastRes(R.string.input_password);
            } else if (!Validator.isLengthValid(password)) {
                AppUtils.shakeView(this, passwordInput);
                AppUtils.showToastRes(R.string.pwd_length_error);
                
                passwordInput.requestFocus();
            } else if (!agreeCheckBox.isChecked()) {
                AppUtils.showToastRes(R.string.need_agree_term);
            } else if(StringUtils.isBlank(nickName)) {
                AppUtils.shakeView(this, nickNameInput);
                AppUtils.showToast("昵称不能为空！");

                nickNameInput.requestFocus();
            } else if(nickName.length() > 12 || nickName.length() < 2) {
                AppUtils.shakeView(this, nickNameInput);
                AppUtils.showToast("昵称必须由2-12位英文、数字或中文组成");

                nickNameInput.requestFocus();
            }else {
                canReg = true;
            }

            if (canReg) {
                AppUtils.hideKeyboard(this);

                HttpRequest request = new HttpRequest();
                request.setUrl("https://www.learnhub.example/open/register.action");
                request.getParams().put("loginName", loginName);
                request.getParams().put("password",  CryptoUtils.encode(password));
                request.getParams().put("nickName",  nickName);
                request.setCode(1);

                new RequestTask(request, listener, this);
            }
        }
        else if (view.getId() == R.id.left_btn) {
            handleBack();
        }
        else if (view.getId() == R.id.term)
        {
            WebViewActivity.start(this, "http://www.learnhub.example/statical/app/register_protocol.html", getString(R.string.register_protocol));
        }
    }

    /**
     * 处理返回事件
     */
    private void handleBack() {
        // When isAdjustPan reports true, back only hides the keyboard and the screen stays.
        // Otherwise the login screen is opened and this one finishes, the reverse of
        // LoginActivity's register link.
        if (AppUtils.isAdjustPan(this)) {
            AppUtils.hideKeyboard(this);
        } else {
            CommonUtils.openLogin(this);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // Returning true consumes the back key, so the default finish never runs and handleBack
        // decides instead; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
