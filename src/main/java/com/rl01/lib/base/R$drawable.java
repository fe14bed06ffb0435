package com.rl01.lib.base;

/**
 * Drawable resource IDs, type byte 0x02. The index has gaps, and the order of fields here is not
 * ID order.
 */
public final class R$drawable {
	
	public static final int backgroudimage=0x7f020000;
	public static final int bg_edittext=0x7f020003;
	public static final int bg_edittext_focused=0x7f020004;
	public static final int bg_edittext_normal=0x7f020005;
	public static final int biankuang_yuanjiao=0x7f020007;
	public static final int bottom_bar=0x7f020008;
	public static final int btn_cancel_back=0x7f02000b;
	public static final int btn_style_alert_dialog_background=0x7f02000c;
	public static final int btn_style_alert_dialog_button_pressed=0x7f02000d;
	public static final int btn_style_alert_dialog_cancel_normal=0x7f02000e;
	public static final int buffer_bg=0x7f02000f;
	public static final int button_background=0x7f020010;
	public static final int button_cancel=0x7f020011;
	/**
	 * default_ptr_flip and default_ptr_rotate are consecutive, at 0x45 and 0x46.
	 */
	public static final int default_ptr_flip=0x7f020045;
	public static final int default_ptr_rotate=0x7f020046;
	public static final int dividing_line=0x7f020051;
	public static final int empty_star=0x7f020053;
	public static final int fill_star=0x7f02006d;
	public static final int ic_launcher=0x7f020073;
	public static final int ic_preference_first_normal=0x7f020074;
	public static final int ic_preference_first_pressed=0x7f020075;
	public static final int ic_preference_last_normal=0x7f020076;
	public static final int ic_preference_last_pressed=0x7f020077;
	public static final int ic_preference_normal=0x7f020078;
	public static final int ic_preference_pressed=0x7f020079;
	public static final int ic_preference_single_normal=0x7f02007a;
	public static final int ic_preference_single_pressed=0x7f02007b;
	public static final int icon=0x7f02007c;
	public static final int indicator_arrow=0x7f020084;
	public static final int indicator_bg_bottom=0x7f020085;
	public static final int indicator_bg_top=0x7f020086;
	public static final int list_item_divide_operate=0x7f02008a;
	/**
	 * loading_m1 to loading_m8 are consecutive (0x8b to 0x92), so loading_m1 + k equals
	 * loading_m(k+1) for k from 0 to 7. Renumbering any of them breaks that.
	 */
	public static final int loading_m1=0x7f02008b;
	public static final int loading_m2=0x7f02008c;
	public static final int loading_m3=0x7f02008d;
	public static final int loading_m4=0x7f02008e;
	public static final int loading_m5=0x7f02008f;
	public static final int loading_m6=0x7f020090;
	public static final int loading_m7=0x7f020091;
	public static final int loading_m8=0x7f020092;
	/**
	 * loading_s1 to loading_s8 continue directly at 0x93 to 0x9a, so loading_s1 == loading_m8 + 1.
	 */
	public static final int loading_s1=0x7f020093;
	public static final int loading_s2=0x7f020094;
	public static final int loading_s3=0x7f020095;
	public static final int loading_s4=0x7f020096;
	public static final int loading_s5=0x7f020097;
	public static final int loading_s6=0x7f020098;
	public static final int loading_s7=0x7f020099;
	public static final int loading_s8=0x7f02009a;
	public static final int mark=0x7f0200a2;
	public static final int mm_listitem=0x7f0200aa;
	public static final int mm_listitem_grey_normal=0x7f0200ab;
	public static final int mm_listitem_pressed=0x7f0200ac;
	public static final int mm_submenu=0x7f0200ad;
	public static final int mm_submenu_normal=0x7f0200ae;
	public static final int mm_submenu_pressed=0x7f0200af;
	public static final int mm_title_back_focused=0x7f0200b0;
	public static final int mm_title_back_normal=0x7f0200b1;
	public static final int mm_title_back_pressed=0x7f0200b2;
	public static final int n_dialog_button_bg=0x7f0200c2;
	public static final int n_dialog_button_s=0x7f0200c3;
	public static final int n_dialog_button_u=0x7f0200c4;
	public static final int n_dialog_main_bg=0x7f0200c5;
	public static final int n_dilog_titile_top=0x7f0200c6;
	public static final int phone_disabled=0x7f0200d8;
	public static final int phonetitlebar_bg=0x7f0200d9;
	public static final int preference_first_item=0x7f0200ea;
	public static final int preference_item=0x7f0200eb;
	public static final int preference_last_item=0x7f0200ec;
	public static final int preference_single_item=0x7f0200ed;
	public static final int returnbutton=0x7f0200f6;
	public static final int rounded_edittext=0x7f0200f7;
	public static final int rounded_edittext_states=0x7f0200f8;
	public static final int rounded_focused=0x7f0200f9;
	/**
	 * sat_item and sat_main also exist as id entries, and sat_main as a layout. The type byte
	 * keeps these IDs distinct.
	 */
	public static final int sat_item=0x7f0200fa;
	public static final int sat_main=0x7f0200fb;
	public static final int sdcard_disabled=0x7f020106;
	public static final int search_main_tree_bg=0x7f020109;
	public static final int share_vp_back=0x7f020113;
	public static final int tab_address=0x7f020114;
	public static final int tab_address_normal=0x7f020115;
	public static final int tab_address_pressed=0x7f020116;
	public static final int tab_bg=0x7f020118;
	public static final int tab_find_frd=0x7f020119;
	public static final int tab_find_frd_normal=0x7f02011a;
	public static final int tab_find_frd_pressed=0x7f02011b;
	public static final int tab_settings=0x7f02012c;
	public static final int tab_settings_normal=0x7f02012d;
	public static final int tab_settings_pressed=0x7f02012e;
	public static final int test_corrent=0x7f020130;
	public static final int title_bar=0x7f020133;
	public static final int title_btn_back=0x7f020136;
	/**
	 * The vpi__ tab drawables take 0x14e to 0x154. They are listed before video_default, which has
	 * the lower ID 0x149.
	 */
	public static final int vpi__tab_indicator=0x7f02014e;
	public static final int vpi__tab_selected_focused_holo=0x7f02014f;
	public static final int vpi__tab_selected_holo=0x7f020150;
	public static final int vpi__tab_selected_pressed_holo=0x7f020151;
	public static final int vpi__tab_unselected_focused_holo=0x7f020152;
	public static final int vpi__tab_unselected_holo=0x7f020153;
	public static final int vpi__tab_unselected_pressed_holo=0x7f020154;
	/**
	 * These last three are out of numeric order: 0x149, 0x105 and 0xd7.
	 */
	public static final int video_default=0x7f020149;
	public static final int sdcard=0x7f020105;
	public static final int phone=0x7f0200d7;
}
