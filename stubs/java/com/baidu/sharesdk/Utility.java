/*
 * Stand-in for the share SDK's Utility (share and sign-in service, not rebuilt): alerts, dp
 * conversion, orientation, the platform ids and their display names. No platform app is taken
 * as installed, so single sign-on is never offered.
 * Display name -> platform id (also the labels in res/values/strings_sharesdk.xml, and the
 * labels the demo's radio buttons and check boxes carry): 新浪微博 sinaweibo, 腾讯微博 qqweibo,
 * QQ qqdenglu, QQ空间 qzone, 人人网 renren, 开心网 kaixin. Any other text is taken as an id.
 */
package com.baidu.sharesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;

public class Utility {

	private static final String[][] PLATFORMS = { { "sinaweibo", "新浪微博" }, { "qqweibo", "腾讯微博" },
			{ "qqdenglu", "QQ" }, { "qzone", "QQ空间" }, { "renren", "人人网" }, { "kaixin", "开心网" } };

	public static void showAlert(Context context, String message) {
		showAlert(context, null, message);
	}

	public static void showAlert(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}

	public static String getPlatformFromDisplayName(String displayName) {
		for (String[] platform : PLATFORMS) {
			if (platform[1].equals(displayName)) {
				return platform[0];
			}
		}
		return displayName;
	}

	public static ArrayList<String> getSupportPlatforms() {
		ArrayList<String> ids = new ArrayList<String>();
		for (String[] platform : PLATFORMS) {
			ids.add(platform[0]);
		}
		return ids;
	}

	public static int dip2px(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isPortraitOritation(Context context) {
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	public static boolean checkSinaSSOSupport(Activity activity) {
		return false;
	}

	public static boolean checkTencentSSOSupport(Activity activity) {
		return false;
	}
}
