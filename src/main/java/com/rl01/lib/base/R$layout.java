package com.rl01.lib.base;

/**
 * Layout resource IDs, type byte 0x03. The entry index has gaps, for example 0x12 to 0x32 and 0x44
 * to 0x59.
 */
public final class R$layout {
	
	public static final int activity_main=0x7f030000;
	public static final int activity_main2=0x7f030001;
	public static final int api_interface=0x7f030002;
	public static final int appfragmentmain=0x7f030003;
	public static final int ba_dialog_update=0x7f030004;
	public static final int ba_http_buffer=0x7f030005;
	public static final int ba_list_item_dialog=0x7f030006;
	public static final int ba_photo_preview=0x7f030007;
	public static final int ba_select_fd_dialog=0x7f030008;
	public static final int ba_tap_activity=0x7f030009;
	public static final int ba_test=0x7f03000a;
	public static final int ba_true_or_false_dialog=0x7f03000b;
	public static final int ba_v_list_item_dialog=0x7f03000c;
	public static final int choose_platform=0x7f03000d;
	public static final int fragment_first=0x7f03000f;
	public static final int fragment_second=0x7f030010;
	public static final int item=0x7f030012;
	public static final int layout1=0x7f030032;
	public static final int layout2=0x7f030033;
	public static final int layout3=0x7f030034;
	public static final int layout4=0x7f030035;
	public static final int line=0x7f030036;
	/**
	 * Layout main (0x7f030037) and id main (0x7f08001a) are separate resources with different IDs.
	 */
	public static final int main=0x7f030037;
	public static final int main_tab_settings=0x7f030038;
	public static final int multi_share_activity=0x7f03003a;
	public static final int pull_to_refresh_header_horizontal=0x7f03003d;
	public static final int pull_to_refresh_header_vertical=0x7f03003e;
	public static final int sat_item_cr=0x7f03003f;
	public static final int sat_main=0x7f030040;
	public static final int share_activity=0x7f030041;
	public static final int share_content=0x7f030042;
	public static final int ui_interface=0x7f030043;
	public static final int userinfo=0x7f030044;
	/**
	 * The two progress layouts are consecutive, at 0x59 and 0x5a.
	 */
	public static final int v_progress_m=0x7f030059;
	public static final int v_progress_s=0x7f03005a;
}
