package com.zaldavan.bj.css;

/**
 * Dimension IDs use type byte 0x07, with entries 0x00 to 0x23, each used once. A new entry would
 * take 0x24.
 */
public final class R$dimen {
        public static final int activity_horizontal_margin=0x7f07000c;
        public static final int activity_vertical_margin=0x7f07000d;
       /**
         Login 登录界面宽度
         */
        public static final int pad_login=0x7f070006;
         /**
          Login 登录界面    背景
         */
        public static final int pad_login_bg=0x7f070007;
         /**
          登陆框背景
         */
        public static final int pad_login_input_bg=0x7f070008;
        public static final int header_footer_left_right_padding=0x7f070003;
        public static final int header_footer_top_bottom_padding=0x7f070004;
    /**
     * The indicator entries hold the lowest dimension indices, and indicator_right_padding is
     * 0x00.
     */
    public static final int indicator_corner_radius=0x7f070001;
    public static final int indicator_internal_padding=0x7f070002;
    public static final int indicator_right_padding=0x7f070000;
        public static final int default_title_indicator_text_size=0x7f07001b;
        public static final int tab_text_size=0x7f07000b;
        /**
         * titile_bar_hight (0x05) and title_bar_height (0x1e) are distinct IDs. Code reading one
         * is not affected by a value set for the other.
         */
        public static final int titile_bar_hight=0x7f070005;
        public static final int wheel_text_size=0x7f07000a;
        public static final int head_view_hight=0x7f070009;
        public static final int bottom_hight=0x7f07001f;
        public static final int default_circle_indicator_radius=0x7f070011;
        public static final int default_circle_indicator_stroke_width=0x7f070012;
        public static final int default_line_indicator_line_width=0x7f070013;
        public static final int default_line_indicator_gap_width=0x7f070014;
        public static final int default_line_indicator_stroke_width=0x7f070015;
        public static final int default_title_indicator_clip_padding=0x7f070016;
        public static final int default_title_indicator_footer_line_height=0x7f070017;
        public static final int default_title_indicator_footer_indicator_height=0x7f070018;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070019;
        public static final int default_title_indicator_footer_padding=0x7f07001a;
        public static final int default_title_indicator_title_padding=0x7f07001c;
        public static final int default_title_indicator_top_padding=0x7f07001d;
        /**
          * Default title bar height
         */
        public static final int title_bar_height=0x7f07001e;
        /**
         * title text size
         */
        public static final int title_text_size=0x7f070020;
        /**
         *  second title text size
         */
        public static final int second_title_text_size=0x7f070021;
          /*
         * text size 
         */
        public static final int conent_text1_size=0x7f070022;
        public static final int conent_text2_size=0x7f070023;
         /**
          * slidingmenu  offset width
         */
         public static final int slidingmenu_offset=0x7f07000e;
         /**
          * listview padding
         */
         public static final int list_padding=0x7f07000f;
         /**
          * shadow width
         */
         public static final int shadow_width=0x7f070010;
}
