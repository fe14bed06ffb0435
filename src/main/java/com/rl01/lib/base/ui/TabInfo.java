/*
 * Tab description for ITabActivity; the tag defaults to the title resource id as text, so equal
 * titles give equal tags.
 */
package com.rl01.lib.base.ui;

import android.os.Bundle;

/**
 * 标签信息类
 */
public final class TabInfo {
	
	public String className;
	public int titleRes;
	public int iconRes;
	public String tag;
	public Bundle extras;
	
	/** 构造 */
	public TabInfo(String className, int titleRes, int iconRes) {
		super();
		this.className = className;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
		this.tag = "" + this.titleRes;
	}
	
}
