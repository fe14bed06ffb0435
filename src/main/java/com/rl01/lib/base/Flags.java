/*
 * Process-wide mutable switches kept as static fields, all starting false.
 */
package com.rl01.lib.base;

/**
 * 全局标志量
 * 
 */
public final class Flags {

	public static boolean flagOne = false;

	public static boolean flagTwo	= false;

	public static boolean flagThree	= false;

	/** 返回键弹出退出对话框 */
	public static boolean exitDialogEnabled = false;
}
