package com.rl01.lib.base;

/**
 * String resource IDs, type byte 0x09. The field order does not follow the IDs: the
 * pull-to-refresh labels at the end hold entries 0 to 5.
 */
public final class R$string {
	
	/**
	 * app_name_1 is entry 7. hello_1, two lines down, is entry 6.
	 */
	public static final int app_name_1=0x7f090007;
	public static final int app_name_2=0x7f090008;
	public static final int hello_world_2=0x7f090009;
	public static final int menu_settings_2=0x7f09000a;
	public static final int hello_1=0x7f090006;
	public static final int tag_tag_bean=0x7f09000b;
	public static final int tag_tag_cursor_bean=0x7f09000c;
	public static final int err_server=0x7f09000d;
	public static final int loadmore=0x7f09000e;
	public static final int list_view_footer_text=0x7f09000f;
	public static final int loadmore_tolast=0x7f090010;
	public static final int exit_info=0x7f090011;
	public static final int confirm=0x7f090012;
	public static final int canncel=0x7f090013;
	public static final int last_refresh=0x7f090014;
	public static final int progress_content=0x7f090015;
	public static final int save_file_d_title=0x7f090016;
	public static final int save_file_rom_size=0x7f090017;
	public static final int save_file_sdcard_size=0x7f090018;
	public static final int update_free=0x7f090019;
	public static final int update_force=0x7f09001a;
	public static final int update_failed=0x7f09001b;
	public static final int update_finished=0x7f09001c;
	public static final int download_apk=0x7f09001d;
	public static final int version_info=0x7f09001e;
	public static final int update_caution=0x7f09001f;
	public static final int sd_card_error=0x7f090020;//sd卡不可写
	public static final int dialogConfirm=0x7f090021;
	public static final int dialogCanncel=0x7f090022;
	public static final int ba_logout_text=0x7f090023;
	public static final int count_key=0x7f090024;
	public static final int count_channel=0x7f090025;
	public static final int dialog_title_tishi=0x7f090026;
	public static final int dialog_title_tishi_more_d=0x7f090027;
	public static final int dialog_title_update=0x7f090028;
	public static final int cancel=0x7f090029;
	public static final int b_back_work=0x7f09002a;
	public static final int inrom2=0x7f09002b;
	public static final int insdcard2=0x7f09002c;
	public static final int empty=0x7f09002d;
	//刷新列表的字体
	public static final int pull_to_refresh_pull_label=0x7f090000;
	/**
	 * refreshing_label is entry 2 and release_label is entry 1, listed in the reverse order. The
	 * from_bottom labels follow the same pattern with 5 and 4.
	 */
	public static final int pull_to_refresh_refreshing_label=0x7f090002;
	public static final int pull_to_refresh_release_label=0x7f090001;
	public static final int pull_to_refresh_from_bottom_pull_label=0x7f090003; 
	public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f090005;
	public static final int pull_to_refresh_from_bottom_release_label=0x7f090004;

}
