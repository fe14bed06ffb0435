/*
 * Receives ListDialog's chosen position together with its displayed text.
 */
package com.rl01.lib.base.dialog;

/**
 * 列表对话框选中事件
 */
public interface OnItemSelectListener {
	public void onItemSelected(int position, String text);
}
