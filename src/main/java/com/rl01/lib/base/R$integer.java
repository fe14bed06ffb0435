package com.rl01.lib.base;

/**
 * Integer resource IDs, type byte 0x0c. num_cols is entry 0 even though it is listed last.
 */
public final class R$integer {
	
	public static final int default_circle_indicator_orientation=0x7f0c0001;
	public static final int default_title_indicator_footer_indicator_style=0x7f0c0002;
	public static final int default_title_indicator_line_position=0x7f0c0003;
	public static final int default_underline_indicator_fade_delay=0x7f0c0004;
	public static final int default_underline_indicator_fade_length=0x7f0c0005;
	public static final int num_cols=0x7f0c0000;
}
