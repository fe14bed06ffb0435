package com.rl01.lib.base;

/**
 * Style resource IDs, type byte 0x0a. AppTheme is entry 0 although it is listed second.
 */
public final class R$style {
	
	public static final int AnimBottom=0x7f0a0001;
	public static final int AppTheme=0x7f0a0000;
	public static final int MyDilagTheme=0x7f0a0002;
	public static final int TextAppearance_TabPageIndicator=0x7f0a0009;
	public static final int Theme_PageIndicatorDefaults=0x7f0a0006;
	public static final int Widget=0x7f0a0007;
	public static final int Widget_IconPageIndicator=0x7f0a000a;
	public static final int Widget_TabPageIndicator=0x7f0a0008;
	public static final int dialogTheme=0x7f0a0003;
	public static final int progressbaranim_m=0x7f0a0005;
	public static final int progressbaranim_s=0x7f0a0004;
}
