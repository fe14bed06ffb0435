/*
 * Item click callback whose default child-click method forwards the same view and position to
 * onItemClick.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

/**
 * ListView中item的点击事件监听器
 */
public interface ItemClickListener extends OnItemChildClickListener {
	public void onItemClick(View view, int position);

	@Override
	default void onItemChildClick(View childView, int position) {
		onItemClick(childView, position);
	}
}
