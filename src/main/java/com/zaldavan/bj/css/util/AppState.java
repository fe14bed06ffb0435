package com.zaldavan.bj.css.util;

/**
 * 记录当前用户的全局状态
 */
public final class AppState {
	//静态变量
	/**
	 * 默认值
	 */
	public static int defaultIndex = -1;
	/**
	 * 收藏列表待刷新的标记：0x1 为类型5的列表，0x10 为类型1的列表
	 */
	public static int collectChangedFlags = 0;

}
