package com.zaldavan.bj.css;

/**
 * Color IDs use type byte 0x0b, with entries 0x00 to 0x49, each used once. As static final int
 * constants they are inlined into reading classes at compile time, so a changed value takes effect
 * there only after those classes are rebuilt.
 */
public final class R$color {
	public static final int color_blue_light=0x7f0b0000;
		public static final int color_play=0x7f0b0001;
		public static final int color_font=0x7f0b0002;
		/**
		 * 紫色
		 */
		public static final int color_violet=0x7f0b0003;
		/**
		 * 黑色
		 */
		public static final int color_black=0x7f0b0004;
		/**
		 * 白色
		 */
		public static final int color_white = 0x7f0b0005;
		/**
		 * 灰色
		 */
		public static final int color_gray = 0x7f0b0006;
		/**
		 * 深灰色
		 */
		public static final int color_dark = 0x7f0b0007;
		/**
		 * 浅灰色
		 */
		public static final int color_light = 0x7f0b0008;
		public static final int button_color = 0x7f0b0009;
		public static final int red = 0x7f0b000a;
		/**
		 * 黑色
		 */
		public static final int black = 0x7f0b000c;
		/**
		 * 白色
		 */
		public static final int white = 0x7f0b000b;
		/**
		 * 透明
		 */
		public static final int transparent = 0x7f0b000d;
		/**
		 * string title  of color 
		 * 标题的颜色
		 */
		public static final int title_color = 0x7f0b000e;
		public static final int TextColorBlack = 0x7f0b000f;
		public static final int TextColorWhite = 0x7f0b0010;
		public static final int TextColorGray = 0x7f0b0011;
		public static final int TextOption = 0x7f0b0012;
		public static final int button_selected = 0x7f0b0013;
		/**
		 * 线条颜色
		 */
		public static final int shape_line = 0x7f0b0014;
		/**
		 * 文字颜色
		 */
		public static final int text_color = 0x7f0b0015;
		/**
		 * 注册颜色
		 */
		public static final int reg_color = 0x7f0b0016;
		public static final int option_bar = 0x7f0b0017;
		/**
		 * 选项选中状态
		 */
		public static final int option_bar_selected = 0x7f0b0018;
		/**
		 * listview 的 颜色
		 */
		public static final int n_panel_listview = 0x7f0b0019;
		/**
		 *  周 颜色
		 */
		public static final int Calendar_WeekBgColor = 0x7f0b001c;
		/**
		 *  日显示颜色
		 */
		public static final int Calendar_DayBgColor = 0x7f0b001d;
		public static final int isHoliday_BgColor = 0x7f0b001e;
		public static final int unPresentMonth_FontColor = 0x7f0b001f;
		public static final int isPresentMonth_FontColor = 0x7f0b0020;
		/**
		 *  当天背景颜色
		 */
		public static final int isToday_BgColor = 0x7f0b0021;
		/**
		 *  普通事项通知颜色
		 */
		public static final int commonReminder = 0x7f0b0023;
		/// <summary>
		/// 特殊事项通知颜色
		/// </summary>
		public static final int specialReminder = 0x7f0b0022;;
		/// <summary>
		/// 星期一~日字体
		/// </summary>
		public static final int Calendar_WeekFontColor = 0x7f0b0024;
		public static final int calendar_line = 0x7f0b0027;
		/// <summary>
		/// 默认主背景
		/// </summary>
		public static final int main_background = 0x7f0b0028;
		/// <summary>
		/// 微博发表时间
		/// </summary>
		public static final int weibo_time = 0x7f0b0029;
		public static final int detail_bottom_color = 0x7f0b002b;
		/**
		 * detail_bottom_color_all and detail_bottom_color_zhijin take 0x1a and 0x1b, between
		 * n_panel_listview and Calendar_WeekBgColor, while detail_bottom_color sits far off at
		 * 0x2b.
		 */
		public static final int detail_bottom_color_all = 0x7f0b001a;
		public static final int detail_bottom_color_zhijin = 0x7f0b001b;
		public static final int edu_index_bg = 0x7f0b0026;
		public static final int edu_index_text = 0x7f0b0025;
		public static final int hand_bg_black = 0x7f0b002f;
		public static final int tab_color_s = 0x7f0b002d;
		public static final int tab_color_u = 0x7f0b002e;
		/// <summary>
		///  标题字色
		/// </summary>
		public static final int actionbar_title = 0x7f0b002c;
		/// <summary>
		/// 计划列表时间颜色
		/// </summary>
		public static final int plan_list_time = 0x7f0b002a;;
		/**
		 * The vpi__ entries occupy 0x30 to 0x37; the two background IDs (0x30, 0x31) are declared
		 * after the bright foreground pair.
		 */
		public static final int vpi__bright_foreground_holo_dark=0x7f0b0032;
		public static final int vpi__bright_foreground_holo_light=0x7f0b0033;
		public static final int vpi__background_holo_dark=0x7f0b0030;
		public static final int vpi__background_holo_light=0x7f0b0031;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0b0034;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f0b0035;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0b0036;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f0b0037;
		public static final int default_circle_indicator_fill_color=0x7f0b0038;
		public static final int default_circle_indicator_page_color=0x7f0b0039;
		public static final int default_circle_indicator_stroke_color=0x7f0b003a;
		public static final int default_line_indicator_selected_color=0x7f0b003b;
		public static final int default_line_indicator_unselected_color=0x7f0b003c;
		public static final int default_title_indicator_footer_color=0x7f0b003d;
		public static final int default_title_indicator_selected_color=0x7f0b003e;
		public static final int default_title_indicator_text_color=0x7f0b003f;
		public static final int default_underline_indicator_selected_color=0x7f0b0040;
		public static final int filter_item_unselected=0x7f0b0041;
		public static final int filter_item_selected=0x7f0b0042;
		public static final int filter_item_pressed=0x7f0b0043;
			public static final int text_b=0x7f0b0044;		
			public static final int text_d=0x7f0b0045;
			/**
			 * 蓝色字体
			 */
			public static final int text_bule=0x7f0b0046;
			public static final int detail_select_u=0x7f0b0047;
		public static final int vpi__dark_theme=0x7f0b0048;
		public static final int vpi__light_theme=0x7f0b0049;
}
