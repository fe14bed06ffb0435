/*
 * Builds a single-platform share form. PlatformCheckedListener reacts to radio changes and
 * ShareClickListener handles the share button; both receive this activity and so reach its
 * package-visible fields.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.baidu.sharesdk.BaiduSocialShare;

/**
 * Shares a url, picture url and text to the one platform chosen by radio.
 */
public class ShareActivity extends Activity {
	BaiduSocialShare socialShare;
	/**
	 * Holds the selected platform; nothing in this file assigns it.
	 */
	String platform;
	EditText urlInput;
	EditText contentInput;
	EditText picUrlInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_activity);
		socialShare = BaiduSocialShare.getInstance(this, "YOUR_API_KEY");
		urlInput = (EditText) findViewById(R.id.inputUrl);
		picUrlInput = (EditText) findViewById(R.id.inputPicUrl);
		contentInput = (EditText) findViewById(R.id.inputContext);
		RadioGroup platformGroup = (RadioGroup) findViewById(R.id.platformGroup);
		platformGroup.setOnCheckedChangeListener(new PlatformCheckedListener(this));
		// The listener is attached first, so when Sina is not already checked this call fires it.
		// The initial choice then takes the same path as a user's change.
		platformGroup.check(R.id.SinaButton);
		findViewById(R.id.btnShare).setOnClickListener(new ShareClickListener(this));
	}
}
