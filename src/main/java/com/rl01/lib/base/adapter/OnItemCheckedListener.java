package com.rl01.lib.base.adapter;

/**
 * item选择框的事件监听器
 */
public interface OnItemCheckedListener extends ItemClickListener {
}
