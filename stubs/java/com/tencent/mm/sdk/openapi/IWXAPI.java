/*
 * Stand-in for the WeChat SDK's IWXAPI (WeChat is not installed: see WXAPIFactory).
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);
}
