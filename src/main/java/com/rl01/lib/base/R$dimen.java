package com.rl01.lib.base;

/**
 * Dimension resource IDs, type byte 0x07.
 */
public final class R$dimen {
	
	public static final int activity_horizontal_margin=0x7f07000c;
	public static final int activity_vertical_margin=0x7f07000d;
	public static final int head_view_hight=0x7f070009;
	public static final int indicator_corner_radius=0x7f070001;
	public static final int indicator_internal_padding=0x7f070002;
	public static final int indicator_right_padding=0x7f070000;
	public static final int list_padding=0x7f07000f;
	public static final int pad_login=0x7f070006;
	public static final int pad_login_bg=0x7f070007;
	public static final int pad_login_input_bg=0x7f070008;
	public static final int shadow_width=0x7f070010;
	public static final int slidingmenu_offset=0x7f07000e;
	public static final int tab_text_size=0x7f07000b;
	public static final int titile_bar_hight=0x7f070005;
	public static final int wheel_text_size=0x7f07000a;
	/**
	 * The header_footer pair takes entries 3 and 4, between indicator_internal_padding (2) and
	 * titile_bar_hight (5).
	 */
	public static final int header_footer_left_right_padding=0x7f070003;
	public static final int header_footer_top_bottom_padding=0x7f070004;
	/**
	 * The default_* indicator dimensions take entries 0x11 to 0x1d, listed out of numeric order.
	 */
	public static final int default_title_indicator_text_size=0x7f07001b;
	public static final int default_title_indicator_footer_line_height=0x7f070017;
	public static final int default_title_indicator_footer_indicator_height=0x7f070018;
	public static final int default_line_indicator_gap_width=0x7f070014;
	public static final int default_line_indicator_stroke_width=0x7f070015;
	public static final int default_line_indicator_line_width=0x7f070013;
	public static final int default_circle_indicator_radius=0x7f070011;
	public static final int default_title_indicator_clip_padding=0x7f070016;
	public static final int default_title_indicator_title_padding=0x7f07001c;
	public static final int default_title_indicator_top_padding=0x7f07001d;
	public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070019;
	public static final int default_title_indicator_footer_padding=0x7f07001a;
	public static final int default_circle_indicator_stroke_width=0x7f070012;
}
