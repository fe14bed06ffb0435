package com.zaldavan.bj.css.util;

/**
 * 记录当前用户的全局状态(app在推出之前,记录最后一次播放的课程顺序)
 */
public final class AppState {
	//静态变量
	/**
	 * 默认值
	 */
	public static int defaultIndex = -1;
	/**
	 * 当前播放顺序的索引
	 */
	public static int currentIndex = 0;

}
