/*
 * Touch scroll makes the list intercept touches; fling turns idle once the scroller finishes.
 */
package com.rl01.lib.base.adapter;

/** HorizontalListView 的滚动状态 */
enum ScrollState {
	SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
