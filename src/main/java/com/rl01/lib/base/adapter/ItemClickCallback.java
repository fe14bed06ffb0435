package com.rl01.lib.base.adapter;

/**
 * item点击回调
 */
public interface ItemClickCallback extends ItemClickListener {
}
