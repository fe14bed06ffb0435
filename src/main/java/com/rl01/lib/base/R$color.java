package com.rl01.lib.base;

/**
 * Color resource IDs, type byte 0x0b. For example, 0x7f0b001d is entry 29. The order of fields in
 * this file does not matter; only each value must match the table.
 */
public final class R$color {
	
	public static final int Calendar_DayBgColor=0x7f0b001d;
	public static final int Calendar_WeekBgColor=0x7f0b001c;
	public static final int Calendar_WeekFontColor=0x7f0b0024;
	public static final int TextColorBlack=0x7f0b000f;
	public static final int TextColorGray=0x7f0b0011;
	public static final int TextColorWhite=0x7f0b0010;
	public static final int TextOption=0x7f0b0012;
	public static final int actionbar_title=0x7f0b002c;
	public static final int black=0x7f0b000c;
	public static final int button_color=0x7f0b0009;
	public static final int button_selected=0x7f0b0013;
	public static final int calendar_line=0x7f0b0027;
	public static final int color_black=0x7f0b0004;
	public static final int color_blue_light=0x7f0b0000;
	public static final int color_dark=0x7f0b0007;
	public static final int color_font=0x7f0b0002;
	public static final int color_gray=0x7f0b0006;
	public static final int color_light=0x7f0b0008;
	public static final int color_play=0x7f0b0001;
	public static final int color_violet=0x7f0b0003;
	public static final int color_white=0x7f0b0005;
	public static final int commonReminder=0x7f0b0023;
	public static final int detail_bottom_color=0x7f0b002b;
	public static final int detail_bottom_color_all=0x7f0b001a;
	public static final int detail_bottom_color_zhijin=0x7f0b001b;
	public static final int edu_index_bg=0x7f0b0026;
	public static final int edu_index_text=0x7f0b0025;
	public static final int hand_bg_black=0x7f0b002f;
	public static final int isHoliday_BgColor=0x7f0b001e;
	public static final int isPresentMonth_FontColor=0x7f0b0020;
	public static final int isToday_BgColor=0x7f0b0021;
	public static final int main_background=0x7f0b0028;
	public static final int n_panel_listview=0x7f0b0019;
	public static final int option_bar=0x7f0b0017;
	public static final int option_bar_selected=0x7f0b0018;
	public static final int plan_list_time=0x7f0b002a;
	public static final int red=0x7f0b000a;
	public static final int reg_color=0x7f0b0016;
	public static final int shape_line=0x7f0b0014;
	public static final int specialReminder=0x7f0b0022;
	public static final int tab_color_s=0x7f0b002d;
	public static final int tab_color_u=0x7f0b002e;
	public static final int text_color=0x7f0b0015;
	public static final int title_color=0x7f0b000e;
	public static final int transparent=0x7f0b000d;
	public static final int unPresentMonth_FontColor=0x7f0b001f;
	/**
	 * The vpi__ colors take entries 0x30 to 0x37, then continue at 0x48 and 0x49 further down.
	 */
	public static final int vpi__background_holo_dark=0x7f0b0030;
	public static final int vpi__background_holo_light=0x7f0b0031;
	public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0b0034;
	public static final int vpi__bright_foreground_disabled_holo_light=0x7f0b0035;
	public static final int vpi__bright_foreground_holo_dark=0x7f0b0032;
	public static final int vpi__bright_foreground_holo_light=0x7f0b0033;
	public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0b0036;
	public static final int vpi__bright_foreground_inverse_holo_light=0x7f0b0037;
	public static final int vpi__dark_theme=0x7f0b0048;
	public static final int vpi__light_theme=0x7f0b0049;
	public static final int weibo_time=0x7f0b0029;
	public static final int white=0x7f0b000b;
	/**
	 * These default_* indicator colors fill entries 0x38 to 0x40, although they are listed out of
	 * numeric order.
	 */
	public static final int default_title_indicator_selected_color=0x7f0b003e;
	public static final int default_line_indicator_selected_color=0x7f0b003b;
	public static final int default_line_indicator_unselected_color=0x7f0b003c;
	public static final int default_title_indicator_footer_color=0x7f0b003d;
	public static final int default_circle_indicator_stroke_color=0x7f0b003a;
	public static final int default_title_indicator_text_color=0x7f0b003f;
	public static final int default_underline_indicator_selected_color=0x7f0b0040;
	public static final int default_circle_indicator_page_color=0x7f0b0039;
	public static final int default_circle_indicator_fill_color=0x7f0b0038;
}
