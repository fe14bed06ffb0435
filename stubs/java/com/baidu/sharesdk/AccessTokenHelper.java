/*
 * Stand-in for the share SDK's AccessTokenHelper (sign-in service, not rebuilt): no token is
 * read or kept, so every token request is answered as not authorised (onError, "service not
 * available"). The page addresses are placeholders (.example): no sign-in page is ever shown,
 * as the stand-in service starts no authorisation.
 */
package com.baidu.sharesdk;

import android.app.Activity;

public class AccessTokenHelper {

	public static final String RENREN_DEFAULT_HTTP_REDIRECT_URI = "http://auth.example/redirect";
	public static final String RENREN_DEFAULT_HTTPS_REDIRECT_URI = "https://auth.example/redirect";
	public static final String RENREN_DEFAULT_AUTHORIZE_URL = "https://auth.example/authorize";
	public static final String RENREN_DEFAULT_AUTHORIZE_ESCAPE_URL = "https%3A%2F%2Fauth.example%2Fauthorize";
	public static final String RENREN_DEFAULT_ALERT_LOADING = "http://auth.example/alert/loading";
	public static final String RENREN_DEFAULT_HTTPS_ALERT_LOADING = "https://auth.example/alert/loading";
	public static final String RENREN_DEFAULT_ALERT_ERROR = "http://auth.example/alert/error";
	public static final String RENREN_DEFAULT_HTTPS_ALERT_ERROR = "https://auth.example/alert/error";
	public static final String RENREN_LOGIN_MOBILE_LOADER_END = "https://auth.example/login/end";
	public static final String RENREN_DEFAULT_LOGIN_URL = "auth.example/login";
	public static final String SINA_DEFAULT_LOGIN_URL_MOBILE = "https://auth.example/mobile/login";
	public static final String RENREN_LOGIN_MOBILE_FILTER_END = "/login/filter";

	private final Activity activity;

	public AccessTokenHelper(Activity activity) {
		this.activity = activity;
	}

	public void getAccessToken(String platform, String url, ShareListener listener) {
		listener.onError(BaiduShareException.notAvailable(activity));
	}
}
