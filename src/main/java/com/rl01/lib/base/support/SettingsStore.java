/*
 * Lazily created singleton over one SharedPreferences file named after the app package. Getters
 * return a default when a key is unset: -1 for the clock offset, null for the session and user
 * ids, and false for SD caching. Every setter commits synchronously before returning.
 */
package com.rl01.lib.base.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.rl01.lib.base.BaseApplication;

public final class SettingsStore
{
	private static SettingsStore instance = null;

	private SharedPreferences prefs;

	private SettingsStore()
	{
		prefs = BaseApplication.getInstance().getSharedPreferences(BaseApplication.getAppPackage(), Context.MODE_APPEND);
	}

	public static SettingsStore getInstance()
	{
		if (instance == null)
		{
			instance = new SettingsStore();
		}

		return instance;
	}

	public static SettingsStore getInstanceSafe()
	{
		BaseApplication.getInstance();
		return getInstance();
	}
	
	public int getAppStyle()
    {
        int drawableId = -1;
        String appStyle = prefs.getString("app_style_new", "skin2");
        try
        {
            drawableId = BaseApplication.getDrawableId(appStyle);
            // A stored style whose id is 0 or less, or a lookup that throws, falls back to the id
            // for "skin2".
            return drawableId <= 0 ? BaseApplication.getDrawableId("skin2") : drawableId;
        }
        catch (Exception e)
        {
        }

        return BaseApplication.getDrawableId("skin2");
    }

	public void setCss3gTimeDuration(long duration)
	{
		final Editor editor = prefs.edit();
		editor.putLong("css3g_TimeDuration", duration);

		// commit() writes to disk before returning; its boolean success result is ignored.
		editor.commit();
	}

	public long getCss3gTimeDuration()
	{
		// Holds server minus local time in ms, as written by AppUtils.syncServerTime; -1 means no
		// offset has been stored.
		return prefs.getLong("css3g_TimeDuration", -1);
	}
	
	public String getSessionId()
	{
		return prefs.getString("session_id", null);
	}

	public void setSessionId(String sessionId)
	{
		final Editor editor = prefs.edit();
		editor.putString("session_id", sessionId);

		editor.commit();
	}
	
	public String getUserId()
	{
		return prefs.getString("user_id", null);
	}

	public void setUserId(String userId)
	{
		final Editor editor = prefs.edit();
		editor.putString("user_id", userId);

		editor.commit();
	}

	public boolean isCacheToSdcard()
	{
		return prefs.getBoolean("cache_to_sdcard", false);
	}

	public void setCacheToSdcard(boolean cacheToSdcard)
	{
		final Editor editor = prefs.edit();
		editor.putBoolean("cache_to_sdcard", cacheToSdcard);

		editor.commit();
	}
	
	public void setWoanTimeDuration(long duration)
	{
		final Editor editor = prefs.edit();
		editor.putLong("woan_TimeDuration", duration);

		editor.commit();
	}


}
