/*
 * Callback receiving the clicked child view and the row it belongs to.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

/**
 * ListView中item子控件的点击事件监听器
 */
public interface OnItemChildClickListener extends AdapterListener {
	public void onItemChildClick(View childView, int position);
}
