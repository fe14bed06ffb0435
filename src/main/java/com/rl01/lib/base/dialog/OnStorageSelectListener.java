package com.rl01.lib.base.dialog;

/**
 * 存储位置选择事件：true 为 SD 卡
 */
public interface OnStorageSelectListener {
	public void onStorageSelected(boolean storage);
}
