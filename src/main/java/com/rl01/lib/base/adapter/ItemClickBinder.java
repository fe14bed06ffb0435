/*
 * Same click forwarding as ItemClickInfo, as a final class.
 */
package com.rl01.lib.base.adapter;

/**
 * 行点击绑定
 */
public final class ItemClickBinder extends ItemClickInfo {

	public ItemClickBinder(int position, ItemClickListener listener) {
		super(position, listener);
	}

}
