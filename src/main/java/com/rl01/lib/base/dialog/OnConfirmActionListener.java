/*
 * Receives one of the three ways ConfirmDialog can be left.
 */
package com.rl01.lib.base.dialog;

/**
 * 确认对话框事件：确定按钮、取消按钮、返回键
 */
public interface OnConfirmActionListener {
	public void onSubmit();

	public void onCancel();

	public void onBack();
}
