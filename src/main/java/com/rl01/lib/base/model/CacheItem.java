/*
 * Holds one cache entry: type, timestamp, key, size, title and URL. It is Serializable, and clone
 * returns a shallow field-by-field copy made by Object.clone.
 */
package com.rl01.lib.base.model;

import com.rl01.lib.base.support.LogUtils;

import java.io.Serializable;

public final class CacheItem implements Serializable, Cloneable {

	private int type;
	private long timestamp;
	private String key;
	private int size;
	private String title;
	private String url;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Object.clone copies every field, with the strings shared by reference. Because the class
	 * implements Cloneable, the catch is not reached by CloneNotSupportedException; if it ever
	 * were, null is returned after logging.
	 */
	private CacheItem copy() {
		CacheItem obj = null;
		try {
			obj = (CacheItem) super.clone();
		} catch (Exception e) {
            LogUtils.error();
		}
		return obj;
	}

	@Override
	public Object clone() {
		return copy();
	}
}
