package com.rl01.lib.base;

/**
 * Animation resource IDs: 0x7f package byte, then type byte 0x04, then the entry index in the low
 * 16 bits. Each value must equal the packaged resource table's, or a lookup loads a different
 * animation.
 */
public final class R$anim {
	
	public static final int cycle_7=0x7f040000;
	public static final int progress_m=0x7f040001;
	public static final int progress_s=0x7f040002;
	public static final int push_bottom_in=0x7f040003;
	public static final int push_bottom_in2=0x7f040004;
	public static final int push_bottom_out=0x7f040005;
	public static final int sat_item_anim_click=0x7f040006;
	public static final int sat_item_anticipate_interpolator=0x7f040007;
	public static final int sat_item_click_interpolator=0x7f040008;
	public static final int sat_item_in_rotate_interpolator=0x7f040009;
	public static final int sat_item_out_rotate_interpolator=0x7f04000a;
	public static final int sat_item_overshoot_interpolator=0x7f04000b;
	public static final int sat_main_rotate_left=0x7f04000c;
	public static final int sat_main_rotate_right=0x7f04000d;
	/**
	 * The entry index jumps from 0x0d to 0x10. IDs need not be consecutive, only equal to the
	 * table's.
	 */
	public static final int shake=0x7f040010;
	public static final int slide_in_from_bottom=0x7f040011;
	public static final int slide_in_from_top=0x7f040012;
	public static final int slide_out_to_bottom=0x7f040013;
	public static final int slide_out_to_top=0x7f040014;
}
