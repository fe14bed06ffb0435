/*
 * Binds one row position to an OnItemChildClickListener, so a shared callback learns which row's
 * control was clicked; a null listener ignores clicks.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

/**
 * 把一行中控件的点击连同行号转给监听器
 */
public class ItemChildClickListener implements View.OnClickListener {

	final int position;
	final OnItemChildClickListener listener;

	public ItemChildClickListener(int position, OnItemChildClickListener listener) {
		this.position = position;
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		if (listener != null) {
			listener.onItemChildClick(view, position);
		}
	}

}
