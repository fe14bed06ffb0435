/*
 * Stand-in for the share SDK's WeChat constants (share service, not rebuilt): the WeChat share
 * types a ShareContent can carry.
 */
package com.baidu.sharesdk.weixin;

public class Constants {

	public enum WeiXinShareType {
		IMAGE_PAGE
	}
}
