/*
 * Builds the multi-share form: three text inputs and four platform checkboxes. The share button is
 * handled by MultiShareClickListener, which receives this activity and the checkbox array. The
 * platforms list starts empty, and nothing in this file fills it.
 */
package com.share.baidudemo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.baidu.sharesdk.BaiduSocialShare;

import java.util.ArrayList;

/**
 * Shares a url, picture url and text to every checked platform in one call.
 */
public class MultiShareActivity extends Activity {
	BaiduSocialShare socialShare;
	ArrayList<String> platforms = new ArrayList<String>();
	EditText urlInput;
	EditText contextInput;
	EditText picUrlInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.multi_share_activity);
		socialShare = BaiduSocialShare.getInstance(this, "YOUR_API_KEY");
		urlInput = (EditText) findViewById(R.id.inputUrl);
		picUrlInput = (EditText) findViewById(R.id.inputPicUrl);
		contextInput = (EditText) findViewById(R.id.inputContext);
		// The array order is Sina, QQ login, QQ weibo, Kaixin, and the click listener receives the
		// boxes in that order. A missing view leaves a null entry in the array.
		CheckBox[] boxes = { (CheckBox) findViewById(R.id.SinaButton), (CheckBox) findViewById(R.id.QQDengluButton),
				(CheckBox) findViewById(R.id.QQWeiboButton), (CheckBox) findViewById(R.id.KaixinButton) };
		findViewById(R.id.btnShare).setOnClickListener(new MultiShareClickListener(this, boxes));
	}
}
