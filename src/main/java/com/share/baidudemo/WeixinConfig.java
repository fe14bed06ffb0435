/*
 * Holds the Weixin app id in a public static, non-final field that any class can read.
 */
package com.share.baidudemo;

public final class WeixinConfig {
	
	/**
	 * 微信开放平台申请到的app id
	 */
	public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
}
