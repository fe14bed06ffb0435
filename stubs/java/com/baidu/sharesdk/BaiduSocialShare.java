/*
 * Stand-in for the share SDK's BaiduSocialShare (share and sign-in service, not rebuilt): it
 * keeps no accounts or tokens; every authorisation, share and user-info request is answered
 * through the listener's onError with "service not available", and clearing the tokens does
 * nothing.
 */
package com.baidu.sharesdk;

import android.app.Activity;
import android.content.Context;

public class BaiduSocialShare {

	public static BaiduSocialShare getInstance(Context context, String apiKey) {
		return new BaiduSocialShare();
	}

	public void authorize(Activity activity, String platform, ShareListener listener) {
		listener.onError(BaiduShareException.notAvailable(activity));
	}

	public void share(Activity activity, String platform, ShareContent content, ShareListener listener) {
		listener.onError(BaiduShareException.notAvailable(activity));
	}

	public void shareToCommunities(Activity activity, String[] platforms, ShareContent content,
			ShareListener listener) {
		listener.onError(BaiduShareException.notAvailable(activity));
	}

	public void getUserInfoWithShareType(Activity activity, String platform, ShareListener listener) {
		listener.onError(BaiduShareException.notAvailable(activity));
	}

	public void cleanAllAccessToken() {
	}
}
