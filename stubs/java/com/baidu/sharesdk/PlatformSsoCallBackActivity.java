/*
 * Stand-in for the share SDK's single sign-on screen (sign-in service, not rebuilt): no platform
 * app signs in, so the waiting listener gets onError ("service not available") and the screen
 * closes.
 */
package com.baidu.sharesdk;

import android.app.Activity;
import android.os.Bundle;

public class PlatformSsoCallBackActivity extends Activity {

	public static ShareListener authLisenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (authLisenter != null) {
			authLisenter.onError(BaiduShareException.notAvailable(this));
			authLisenter = null;
		}
		finish();
	}
}
