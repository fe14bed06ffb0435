package com.rl01.lib.base;

/**
 * Menu resource IDs, type byte 0x0f. activity_main here is 0x7f0f0000, not the layout's
 * 0x7f030000.
 */
public final class R$menu {
	
	public static final int activity_main=0x7f0f0000;
}
