package com.rl01.lib.base;

/**
 * View ID resources, type byte 0x08, looked up through findViewById. A name here can repeat a name
 * of another resource type because the type byte separates them. For example, id main is
 * 0x7f08001a while layout main is 0x7f030037.
 */
public final class R$id {
	
	public static final int ItemImage=0x7f08004a;
	public static final int ItemText=0x7f08004b;
	public static final int KaixinButton=0x7f0800d2;
	public static final int QQDengluButton=0x7f0800d0;
	public static final int QQWeiboButton=0x7f0800d1;
	public static final int RenrenButton=0x7f0800e5;
	public static final int SinaButton=0x7f0800cf;
	public static final int ba_test_photo=0x7f08003c;
	public static final int ba_test_photo2=0x7f08003d;
	public static final int backBtn=0x7f080041;
	public static final int btnShare=0x7f0800d3;
	public static final int btnUserinfo=0x7f0800e6;
	public static final int btn_commit=0x7f0800c5;
	public static final int button1=0x7f080062;
	public static final int button2=0x7f080063;
	public static final int button3=0x7f0800dd;
	public static final int button4=0x7f0800e2;
	public static final int checkBox1=0x7f0800c6;
	public static final int comment1=0x7f0800ba;
	public static final int comment2=0x7f0800bb;
	public static final int comment3=0x7f0800bc;
	public static final int comment4=0x7f0800bd;
	public static final int comment5=0x7f0800be;
	public static final int comment6=0x7f0800bf;
	public static final int comment7=0x7f0800c0;
	public static final int comment8=0x7f0800c1;
	public static final int comment_free=0x7f0800c2;
	public static final int container=0x7f080023;
	public static final int details=0x7f08002b;
	public static final int editText1=0x7f0800de;
	public static final int editText2=0x7f0800df;
	public static final int editText4=0x7f0800e1;
	public static final int feedback_age_spinner=0x7f0800c3;
	public static final int feedback_gender_spinner=0x7f0800c4;
	public static final int fl_inner=0x7f0800d5;
	/**
	 * gridview is entry 0, yet its ID is still nonzero because the 0x7f package byte sits in the
	 * top bits. 0 is never a valid resource ID.
	 */
	public static final int gridview=0x7f080000;
	public static final int imageView1=0x7f0800e3;
	public static final int img_address=0x7f08001d;
	public static final int img_friends=0x7f08001f;
	public static final int img_settings=0x7f080021;
	public static final int inputContext=0x7f0800ce;
	public static final int inputPicUrl=0x7f0800cd;
	public static final int inputUrl=0x7f0800cc;
	public static final int iv_photo=0x7f080032;
	public static final int kaixinAuth=0x7f080029;
	public static final int layout1_app_fragment=0x7f0800b2;
	public static final int layout1_btn1=0x7f0800aa;
	public static final int layout1_btn2=0x7f0800ab;
	public static final int layout1_btn_event=0x7f0800ad;
	public static final int layout1_btn_event_duration=0x7f0800ae;
	public static final int layout1_btn_event_end=0x7f0800b0;
	public static final int layout1_btn_event_start=0x7f0800af;
	public static final int layout1_btn_excep=0x7f0800ac;
	public static final int layout1_fragment=0x7f0800b1;
	public static final int layout2_btn1=0x7f0800b3;
	public static final int layout2_btn2=0x7f0800b4;
	public static final int layout3_btn1=0x7f0800b5;
	public static final int layout3_btn2=0x7f0800b6;
	public static final int layout4_btn1=0x7f0800b7;
	public static final int layout4_btn2=0x7f0800b8;
	public static final int listView=0x7f080031;
	public static final int ll=0x7f080030;
	public static final int main=0x7f08001a;
	public static final int main_bottom=0x7f08001b;
	/**
	 * menu_settings, at 0x11c, is the highest view ID in this table.
	 */
	public static final int menu_settings=0x7f08011c;
	public static final int phoneImg=0x7f080037;
	public static final int phoneLayout=0x7f080034;
	public static final int phone_img=0x7f080035;
	public static final int phone_size=0x7f080036;
	public static final int platformGroup=0x7f0800dc;
	public static final int progress=0x7f08002e;
	public static final int pull_to_refresh_image=0x7f0800d6;
	public static final int pull_to_refresh_progress=0x7f0800d7;
	public static final int pull_to_refresh_sub_text=0x7f0800d9;
	public static final int pull_to_refresh_text=0x7f0800d8;
	public static final int qqAuth=0x7f080026;
	public static final int qzoneAuth=0x7f080027;
	public static final int renrenAuth=0x7f080028;
	/**
	 * sat_item and sat_main (below) share names with drawable and layout entries, but each carries
	 * its own type byte.
	 */
	public static final int sat_item=0x7f0800da;
	public static final int scrollview=0x7f080002;
	public static final int sdcardImg=0x7f08003b;
	public static final int sdcardLayout=0x7f080038;
	public static final int sdcard_img=0x7f080039;
	public static final int sdcard_size=0x7f08003a;
	public static final int share_title_bar=0x7f080043;
	public static final int show1=0x7f08001c;
	public static final int show2=0x7f08001e;
	public static final int show3=0x7f080020;
	public static final int sinaAuth=0x7f080025;
	public static final int star_view=0x7f0800b9;
	public static final int tabpager=0x7f080022;
	public static final int tab_icon=0x7f080004;
	public static final int tab_text=0x7f080005;
	public static final int tab_update_num=0x7f080006;
	public static final int text=0x7f08002f;
	public static final int text_update=0x7f08002d;
	public static final int title=0x7f080024;
	public static final int titles=0x7f08002a;
	public static final int textView=0x7f080042;
	public static final int textView3=0x7f0800e0;
	public static final int tv_current_matrix=0x7f080033;
	public static final int tv_first=0x7f080045;
	public static final int tv_second=0x7f080047;
	public static final int updateBar=0x7f08002c;
	public static final int userinfo=0x7f0800e4;
	public static final int viewpager=0x7f080003;
	public static final int webview=0x7f080001;
	public static final int text2=0x7f08003e;
	public static final int bt_first=0x7f080046;
	public static final int bt_second=0x7f080048;
	public static final int bt_onPageDialog=0x7f080049;
	public static final int cancelBtn=0x7f080040;
	public static final int submitBtn=0x7f08003f;
	/**
	 * Entries 0x0c to 0x19 run without gaps through this block of lowercase names.
	 */
	public static final int both=0x7f08000c;
	public static final int disabled=0x7f08000d;
	public static final int manualOnly=0x7f08000e;
	public static final int pullDownFromTop=0x7f08000f;
	public static final int pullFromEnd=0x7f080010;
	public static final int pullFromStart=0x7f080011;
	public static final int pullUpFromBottom=0x7f080012;
	public static final int flip=0x7f080013;
	public static final int rotate=0x7f080014;
	public static final int none=0x7f080015;
	public static final int triangle=0x7f080016;
	public static final int underline=0x7f080017;
	public static final int bottom=0x7f080018;
	public static final int top=0x7f080019;
	public static final int sat_main=0x7f0800db;
	/**
	 * The pag_* IDs take 0x07 to 0x0b. pag_right_button (0x09) sits between pag_left_button (0x08)
	 * and pag_left_text (0x0a), so the listing order is not ID order.
	 */
	public static final int pag_title=0x7f080007;
	public static final int pag_left_button=0x7f080008;
	public static final int pag_left_text=0x7f08000a;
	public static final int pag_right_button=0x7f080009;
	public static final int pag_right_text=0x7f08000b;
}
