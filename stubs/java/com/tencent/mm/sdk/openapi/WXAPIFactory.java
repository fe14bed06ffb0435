/*
 * Stand-in for the WeChat SDK's WXAPIFactory: WeChat is taken as not installed, so the IWXAPI it
 * makes refuses registration (registerApp answers false).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}
		};
	}
}
