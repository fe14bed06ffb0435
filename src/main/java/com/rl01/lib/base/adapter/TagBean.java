/*
 * Mutable holder of a row position and item id, stored as a view tag for click listeners.
 */
package com.rl01.lib.base.adapter;

/**
 * ListView中item点击事件的参数bean
 */
public final class TagBean {
	public int position;
	public int itemId;
	/** 额外参数 **/
	public int extra;
	public TagBean(int position, int itemId) {
		this.position = position;
		this.itemId = itemId;
	}
}
