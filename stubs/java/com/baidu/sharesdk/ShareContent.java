/*
 * Stand-in for the share SDK's ShareContent (share and sign-in service, not rebuilt): what one
 * share would send (text, page URL, image URL or bytes, WeChat share type).
 */
package com.baidu.sharesdk;

import com.baidu.sharesdk.weixin.Constants.WeiXinShareType;

public class ShareContent {

	String content;
	String url;
	String imageUrl;
	byte[] imageData;
	WeiXinShareType wxShareFlag;

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void addImageByContent(byte[] imageData) {
		this.imageData = imageData;
	}

	public void setWxShareFlag(WeiXinShareType wxShareFlag) {
		this.wxShareFlag = wxShareFlag;
	}
}
