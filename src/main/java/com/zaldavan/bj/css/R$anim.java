package com.zaldavan.bj.css;

/**
 * Animation resource IDs follow the 0xPPTTEEEE form: 0x7f is the app package, 0x04 the anim type
 * and the low 16 bits the entry index. Each value must match the compiled resource table, so
 * values are only valid as generated together with it.
 */
public final class R$anim {
    public static final int cycle_7 = 0x7f040000;
    public static final int progress_m = 0x7f040001;
    public static final int progress_s = 0x7f040002;
    public static final int push_bottom_in = 0x7f040003;
    public static final int push_bottom_in2 = 0x7f040004;
    public static final int push_bottom_out = 0x7f040005;
    public static final int sat_item_anim_click = 0x7f040006;
    public static final int sat_item_anticipate_interpolator = 0x7f040007;
    public static final int sat_item_click_interpolator = 0x7f040008;
    public static final int sat_item_in_rotate_interpolator = 0x7f040009;
    public static final int sat_item_out_rotate_interpolator = 0x7f04000a;
    public static final int sat_item_overshoot_interpolator = 0x7f04000b;
    public static final int sat_main_rotate_left = 0x7f04000c;
    public static final int sat_main_rotate_right = 0x7f04000d;
    public static final int settingswindow_in_anim = 0x7f04000e;
    public static final int settingswindow_out_anim = 0x7f04000f;
    public static final int shake = 0x7f040010;
    public static final int slide_in_from_bottom = 0x7f040011;
    public static final int slide_in_from_top = 0x7f040012;
    public static final int slide_out_to_bottom = 0x7f040013;
    public static final int slide_out_to_top = 0x7f040014;
}
