/*
 * Accepts only an ItemClickListener and reuses the parent's forwarding of the row position.
 */
package com.rl01.lib.base.adapter;

/**
 * 行点击：点击连同行号转给 ItemClickListener.onItemClick
 */
public class ItemClickInfo extends ItemChildClickListener {

	public ItemClickInfo(int position, ItemClickListener listener) {
		super(position, listener);
	}

}
