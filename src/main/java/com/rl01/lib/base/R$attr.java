package com.rl01.lib.base;

/**
 * Attribute IDs, type byte 0x01. The same values appear inside the R$styleable arrays, so changing
 * one here means changing it there as well.
 */
public final class R$attr {
	
	/**
	 * centered (0x7f01001f) is shared: it sits at index 2 of CirclePageIndicator and index 1 of
	 * LinePageIndicator.
	 */
	public static final int centered=0x7f01001f;
	public static final int clipPadding=0x7f01002a;
	public static final int closeOnClick=0x7f010015;
	public static final int dividerWidth=0x7f010013;
	public static final int expandDuration=0x7f010014;
	public static final int fadeDelay=0x7f010036;
	public static final int fadeLength=0x7f010037;
	public static final int fades=0x7f010035;
	public static final int fillColor=0x7f010023;
	public static final int footerColor=0x7f01002b;
	public static final int footerIndicatorHeight=0x7f01002e;
	public static final int footerIndicatorStyle=0x7f01002d;
	public static final int footerIndicatorUnderlinePadding=0x7f01002f;
	public static final int footerLineHeight=0x7f01002c;
	public static final int footerPadding=0x7f010030;
	public static final int gapWidth=0x7f010029;
	public static final int linePosition=0x7f010031;
	public static final int lineWidth=0x7f010028;
	public static final int mainImage=0x7f010018;
	public static final int pageColor=0x7f010024;
	public static final int ptrAdapterViewBackground=0x7f010010;
	public static final int ptrAnimationStyle=0x7f01000c;
	public static final int ptrDrawable=0x7f010006;
	public static final int ptrDrawableBottom=0x7f010012;
	public static final int ptrDrawableEnd=0x7f010008;
	public static final int ptrDrawableStart=0x7f010007;
	public static final int ptrDrawableTop=0x7f010011;
	public static final int ptrHeaderBackground=0x7f010001;
	public static final int ptrHeaderSubTextColor=0x7f010003;
	public static final int ptrHeaderTextAppearance=0x7f01000a;
	public static final int ptrHeaderTextColor=0x7f010002;
	public static final int ptrListViewExtrasEnabled=0x7f01000e;
	public static final int ptrMode=0x7f010004;
	public static final int ptrOverScroll=0x7f010009;
	public static final int ptrRefreshableViewBackground=0x7f010000;
	public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
	public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
	public static final int ptrShowIndicator=0x7f010005;
	public static final int ptrSubHeaderTextAppearance=0x7f01000b;
	public static final int radius=0x7f010025;
	public static final int satelliteDistance=0x7f010017;
	public static final int selectedBold=0x7f010032;
	/**
	 * selectedColor (0x7f010020) is shared by LinePageIndicator, TitlePageIndicator and
	 * UnderlinePageIndicator, at a different index in each.
	 */
	public static final int selectedColor=0x7f010020;
	public static final int snap=0x7f010026;
	public static final int strokeColor=0x7f010027;
	/**
	 * strokeWidth is 0x7f010021, the value found at index 3 of both CirclePageIndicator and
	 * LinePageIndicator.
	 */
	public static final int strokeWidth=0x7f010021;
	public static final int titlePadding=0x7f010033;
	public static final int topPadding=0x7f010034;
	public static final int totalSpacingDegree=0x7f010016;
	public static final int unselectedColor=0x7f010022;
	public static final int vpiCirclePageIndicatorStyle=0x7f010019;
	public static final int vpiIconPageIndicatorStyle=0x7f01001a;
	public static final int vpiLinePageIndicatorStyle=0x7f01001b;
	public static final int vpiTabPageIndicatorStyle=0x7f01001d;
	public static final int vpiTitlePageIndicatorStyle=0x7f01001c;
	public static final int vpiUnderlinePageIndicatorStyle=0x7f01001e;
}
