/*
 * Holds app-wide state for the process: a static instance set by the constructor, resource lookups
 * by name, and session and user ids cached in memory and backed by SettingsStore. It also reads
 * package-manager values with fixed fallbacks. onCreate wires up startup services and starts a
 * broadcast loop through ServiceStarterHandler, which reschedules itself on the handler field.
 */
package com.rl01.lib.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.rl01.lib.base.image.ImageManager;
import com.rl01.lib.base.support.AppUtils;
import com.rl01.lib.base.support.LogUtils;
import com.rl01.lib.base.support.SettingsStore;
import com.rl01.lib.base.support.StorageManager;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
	// 唯一实例
	private static BaseApplication instance = null;

	/**
	 * Raw map from key to string value; once a key holds "over", cacheValue leaves it unchanged.
	 */
	private Map valueMap = new HashMap();

	private String cachedChannel = null;

	// 手机型号
	private String deviceModel = null;

	private String pendingValue = null;

	private double latitude = 0.0;

	private double longitude = 0.0;

	private String sessionId;

	/**
	 * 获取实例
	 * 
	 * @return BaseApplicaiton
	 */
	public static BaseApplication getInstance() {
		// Returns the instance assigned by the constructor; a new one is built here only if no
		// instance was constructed yet.
		if (null == instance) {
			instance = new BaseApplication();
		}
		return instance;
	}
	
	public BaseApplication() {
		// Storing this here makes getInstance return the instance the framework creates.
		instance = this;
	}

	/**
	 * get drawable by name in R.java
	 */
	public static final Drawable getDrawableByName(String name) {
		BaseApplication bi = getInstance();
		return bi.getResources().getDrawable(getDrawableId(name));
	}

	/**
	 * get drawable id
	 */
	public static final int getDrawableId(String name) {
		BaseApplication bi = getInstance();
		// getIdentifier returns 0 when no drawable has that name.
		return bi.getResources().getIdentifier(name, "drawable",
				getInstance().getPackageName());
	}

	/**
	 * get package name
	 */
	public static final String getAppPackage() {
		BaseApplication bi = getInstance();
		return bi.getPackageName();
	}

	/** 百度 KEY **/
	public static final String getBaiduAppKey() {
		return getStringResource("baidu_app_key");
	}

	/** get String resource by its name **/
	private static String getStringResource(String name) {
		BaseApplication bi = getInstance();
		int id = bi.getResources().getIdentifier(name, "string",
				getInstance().getPackageName());
		// getString throws Resources.NotFoundException when the lookup above returned 0.
		return bi.getString(id);
	}

	/**
	 * get jigounumber
	 */
	public static final String getJigouNumber() {
		return getStringResource("app_jigounumber");
	}

	public static final String getAuthorityUri() {
		return getStringResource("authority_uri");
	}
	
	public static final String getAuthorityUri2() {
		return getStringResource("authority_uri2");
	}

	/** get client platform **/
	public static String getPlatform() {
		return "android";
	}

	/**
	 * The session id is kept in memory and also saved in SettingsStore.
	 */
	public final void setSessionId(final String sessionId) {
		this.sessionId = sessionId;
		// The value is written to both memory and SettingsStore, so getSessionId can restore it
		// after the process restarts.
		SettingsStore.getInstanceSafe().setSessionId(this.sessionId);
	}

	/**
	 * 缓存数值,值为"over"时不再覆盖
	 */
	public final void cacheValue(String key, String value) {
		String val = (String) this.valueMap.get(key);
		// After cacheValue("k", "over"), a later cacheValue("k", "x") leaves "over" in place; a
		// null value can still be stored.
		if (!"over".equals(val)) {
			this.valueMap.put(key, value);
		}
	}

	/**
	 * 获取 sessionId,未设置时从设置中读取
	 */
	public final String getSessionId() {
		if (this.sessionId == null) {
			// If SettingsStore also returns null, the field stays null and the store is read again
			// on the next call.
			this.sessionId = SettingsStore.getInstanceSafe().getSessionId();
		}
		return sessionId;
	}

	public final void setLoginUserId(final String loginUserId) {
		this.loginUserId = loginUserId;
		// The user id is also saved in SettingsStore.
		SettingsStore.getInstanceSafe().setUserId(this.loginUserId);
	}

	public final String getLoginUserId() {
		if (this.loginUserId == null) {
			this.loginUserId = SettingsStore.getInstanceSafe().getUserId();
		}
		return loginUserId;
	}

	private String loginUserId;

	/**
	 * 获取渠道号
	 */
	public final String getChannelCode() {
		// "1000" is returned only if the lookup throws, for example when metaData is null. A
		// missing key makes Bundle.getString return null.
		String v = "1000";
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			v = ai.metaData.getString(getString(R.string.count_channel));
		} catch (Exception e1) {
			LogUtils.error();
		}
		return v;

	}
	
	/**
	 * 获取客户端应用的版本名称
	 */
	public final String getVersionName() {
		// Fallback returned if the package info lookup throws.
		String ver = "1.0.0";
		try {
			ver = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
		} catch (Exception e) {
			LogUtils.error();
		}
		return ver;
	}
	/**
	 * 获取客户端应用的版本号
	 */
	public final int getVersionCode() {
		int verCode = 1;
		try {
			verCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
		} catch (Exception e) {
			LogUtils.error();
		}
		return verCode;
	}

	// 获取手机型号
	public final String getDeviceModel() {
		if (deviceModel == null) {
			try {
				// Spaces become underscores: "Pixel 7" gives "Pixel_7". The result is cached after
				// the first call.
				deviceModel = Build.MODEL.replace(" ", "_");
			} catch (Exception e) {
				LogUtils.error();
			}
		}
		return deviceModel;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		StorageManager.getInstance().registerMountReceiver();
		ImageManager.init(this);
		AppUtils.getNetworkType(this);
		AppUtils.startMessageAlarm(this);
		// The handler runs on this thread's looper. Its first message fires after 10,000 ms, and
		// each later one is queued by ServiceStarterHandler.
		handler = new ServiceStarterHandler(this, Looper.myLooper());
		handler.sendEmptyMessageDelayed(1, 1000 * 10);
	}
	
	/**
	 * Package-private so ServiceStarterHandler can queue the next message through it.
	 */
	Handler handler;
	
	
}
