package com.baidu.sharesdk.weixin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * a global IWXAPI implementation instance holder
 */
public class WXAPIWrapper {

	private final static Object syncObject = new Object();
	private static IWXAPI singleton = null;
	private static String appKey = null;

	/**
	 * Returns an empty string rather than null while no key has been set.
	 */
	static String getAppKey() {
		return appKey == null ? "" : appKey;
	}

	/**
	 * get the only one IWXAPI instance, null until getInstance was called
	 */
	static IWXAPI getIWXAPI() {
		return singleton;
	}

	/**
	 * get the singleton of IWXAPI,the instance is not created at constructor
	 * stage, it will be created when this method is first called.
	 * 
	 * @param context
	 *            a Context instance, must not be null
	 * @param appId
	 *            the app id to register, must not be empty
	 */
	public static IWXAPI getInstance(Context context, String appId) {
		// An empty appId is rejected with the same exception as a null context.
		if (context == null || TextUtils.isEmpty(appId)) {
			throw new IllegalArgumentException(
					"the argument context can not be null!");
		}
		// Only the first successful call creates and registers the instance; later contexts and
		// appIds are ignored.
		synchronized (syncObject) {
			if (singleton == null) {
				singleton = WXAPIFactory.createWXAPI(context, appId, true);
				singleton.registerApp(appId);
			}
		}
		return singleton;
	}

	/**
	 * set the app key returned by getAppKey
	 */
	public static void setAppKey(String appKey) {
		WXAPIWrapper.appKey = appKey;
	}
}
