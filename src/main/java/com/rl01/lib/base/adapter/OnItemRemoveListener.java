/*
 * Routes the inherited onItemClick to onRemove, so implementers write only the removal.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

/**
 * item删除事件监听器：选择框的点击即删除
 */
public interface OnItemRemoveListener extends OnItemCheckedListener {
	public void onRemove(View view, int position);

	@Override
	default void onItemClick(View view, int position) {
		onRemove(view, position);
	}
}
