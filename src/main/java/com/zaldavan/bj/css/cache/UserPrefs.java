/*
 * Wraps the app's shared preferences file, named after the package, behind a single lazily created
 * instance. It offers typed getters and setters for the login name, nickname, picture URL and two
 * boolean flags.
 */
package com.zaldavan.bj.css.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.rl01.lib.base.BaseApplication;

public final class UserPrefs {
	private static UserPrefs instance;

	/**
	 * Builds the instance on the first call and returns the same object afterwards.
	 */
	public static UserPrefs getInstance() {
		if (instance == null) {
			instance = new UserPrefs();
		}
		return instance;
	}

	/**
	 * Resolved when the instance is built, so BaseApplication must be ready before the first
	 * getInstance call.
	 */
	private SharedPreferences prefs = BaseApplication.getInstance()
			.getSharedPreferences(BaseApplication.getAppPackage(),
					Context.MODE_APPEND);

	public String getLoginName() {
		return prefs.getString("login_name", null);
	}

	public void setLoginName(String username) {
		Editor editor = prefs.edit();
		// commit writes synchronously before returning, so each setter blocks the calling thread
		// until the write completes.
		editor.putString("login_name", username).commit();
	}

	public String getNickName() {
		return prefs.getString("nick_name", null);
	}

	public void setNickName(String nickname) {
		Editor editor = prefs.edit();
		editor.putString("nick_name", nickname).commit();
	}

	public String getPicUrl() {
		return prefs.getString("pic_url", null);
	}

	public void setPicUrl(String picUrl) {
		Editor editor = prefs.edit();
		editor.putString("pic_url", picUrl).commit();
	}

	public void setAppStatus(boolean sign) {
		Editor editor = prefs.edit();
		editor.putBoolean("app_status", sign).commit();
	}

	public boolean getAppStatus() {
		// Defaults to true when the flag was never stored. isNoticePlay below does the same.
		return prefs.getBoolean("app_status", true);
	}

	public void setNoticePlay(boolean sign) {
		Editor editor = prefs.edit();
		editor.putBoolean("css3g_NoticePlay", sign).commit();
	}

	public boolean isNoticePlay() {
		return prefs.getBoolean("css3g_NoticePlay", true);
	}

	public void setSelfDesc(String desc) {
		Editor editor = prefs.edit();
		editor.putString("selfDesc", desc).commit();
	}
}
