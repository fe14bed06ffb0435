package com.rl01.lib.base;

/**
 * XML resource ID, type byte 0x05. tab_text_color is entry 0.
 */
public final class R$xml {
	public static final int tab_text_color=0x7f050000;
}
