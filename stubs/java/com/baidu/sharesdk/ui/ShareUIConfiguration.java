/*
 * Stand-in for the share SDK's ShareUIConfiguration (share service, not rebuilt): no UI element
 * is configured, so every lookup answers null and the SDK screens use their defaults.
 */
package com.baidu.sharesdk.ui;

public class ShareUIConfiguration {

	private static final ShareUIConfiguration INSTANCE = new ShareUIConfiguration();

	public static ShareUIConfiguration getInstance() {
		return INSTANCE;
	}

	public ShareUIElement getElementConfigByElementType(int screen, int element) {
		return null;
	}
}
