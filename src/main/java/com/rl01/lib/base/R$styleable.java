package com.rl01.lib.base;

/**
 * Each int[] lists attribute IDs in ascending numeric order, as obtainStyledAttributes expects.
 * Each Name_attr constant is that attribute's index in the array, used with the returned
 * TypedArray. Inserting an ID shifts every later index, so all index constants after it must
 * change too.
 */
public final class R$styleable {
	
	/**
	 * The framework attributes (0x0101 prefix) sort before this package's 0x7f ones. strokeWidth =
	 * 3 selects 0x7f010021, which is R$attr.strokeWidth.
	 */
	public static final int[] CirclePageIndicator={0x010100c4,0x010100d4,0x7f01001f,0x7f010021,0x7f010023,0x7f010024,0x7f010025,0x7f010026,0x7f010027};
	/**
	 * android_background = 1 selects 0x010100d4, and android_orientation = 0 selects 0x010100c4.
	 */
	public static final int CirclePageIndicator_android_background=1;
	public static final int CirclePageIndicator_android_orientation=0;
	public static final int CirclePageIndicator_centered=2;
	public static final int CirclePageIndicator_fillColor=4;
	public static final int CirclePageIndicator_pageColor=5;
	public static final int CirclePageIndicator_radius=6;
	public static final int CirclePageIndicator_snap=7;
	public static final int CirclePageIndicator_strokeColor=8;
	public static final int CirclePageIndicator_strokeWidth=3;
	
	/**
	 * dividerWidth = 3 selects 0x7f010013, the only attribute in this array that is not a
	 * framework one.
	 */
	public static final int[] HorizontalListView={0x010100e0,0x01010129,0x010103a5,0x7f010013};
	public static final int HorizontalListView_android_divider=1;
	public static final int HorizontalListView_android_fadingEdgeLength=0;
	public static final int HorizontalListView_android_requiresFadingEdge=2;
	public static final int HorizontalListView_dividerWidth=3;
	
	/**
	 * selectedColor = 2 selects 0x7f010020. gapWidth = 6 selects the last entry, 0x7f010029.
	 */
	public static final int[] LinePageIndicator={0x010100d4,0x7f01001f,0x7f010020,0x7f010021,0x7f010022,0x7f010028,0x7f010029};
	public static final int LinePageIndicator_android_background=0;
	public static final int LinePageIndicator_centered=1;
	public static final int LinePageIndicator_gapWidth=6;
	public static final int LinePageIndicator_lineWidth=5;
	public static final int LinePageIndicator_selectedColor=2;
	public static final int LinePageIndicator_strokeWidth=3;
	public static final int LinePageIndicator_unselectedColor=4;
	
	/**
	 * Both arrays are empty and have no index constants, so no attribute value can be read through
	 * them.
	 */
	public static final int[] NoAttrsFirst=new int[0];
	public static final int[] NoAttrsSecond=new int[0];
	/**
	 * These are entries 0x00 to 0x12 in order, so each index equals the attribute's entry number.
	 * For example, ptrMode 0x7f010004 is at index 4, and ptrDrawableBottom 0x7f010012 is at index
	 * 18.
	 */
	public static final int[] PullToRefresh={0x7f010000,0x7f010001,0x7f010002,0x7f010003,0x7f010004,0x7f010005,0x7f010006,0x7f010007,0x7f010008,0x7f010009,0x7f01000a,0x7f01000b,0x7f01000c,0x7f01000d,0x7f01000e,0x7f01000f,0x7f010010,0x7f010011,0x7f010012};
	public static final int PullToRefresh_ptrAdapterViewBackground=16;
	public static final int PullToRefresh_ptrAnimationStyle=12;
	public static final int PullToRefresh_ptrDrawable=6;
	public static final int PullToRefresh_ptrDrawableBottom=18;
	public static final int PullToRefresh_ptrDrawableEnd=8;
	public static final int PullToRefresh_ptrDrawableStart=7;
	public static final int PullToRefresh_ptrDrawableTop=17;
	public static final int PullToRefresh_ptrHeaderBackground=1;
	public static final int PullToRefresh_ptrHeaderSubTextColor=3;
	public static final int PullToRefresh_ptrHeaderTextAppearance=10;
	public static final int PullToRefresh_ptrHeaderTextColor=2;
	public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
	public static final int PullToRefresh_ptrMode=4;
	public static final int PullToRefresh_ptrOverScroll=9;
	public static final int PullToRefresh_ptrRefreshableViewBackground=0;
	public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
	public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
	public static final int PullToRefresh_ptrShowIndicator=5;
	public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
	
	/**
	 * These are entries 0x14 to 0x18, so index = entry - 0x14. For example, mainImage 0x7f010018
	 * is at index 4.
	 */
	public static final int[] SatelliteMenu={0x7f010014,0x7f010015,0x7f010016,0x7f010017,0x7f010018};
	public static final int SatelliteMenu_closeOnClick=1;
	public static final int SatelliteMenu_expandDuration=0;
	public static final int SatelliteMenu_mainImage=4;
	public static final int SatelliteMenu_satelliteDistance=3;
	public static final int SatelliteMenu_totalSpacingDegree=2;
	
	
	/**
	 * textSize (0x01010095), textColor (0x01010098) and background (0x010100d4) take indexes 0 to
	 * 2. topPadding = 14 selects 0x7f010034.
	 */
	public static final int[] TitlePageIndicator={0x01010095,0x01010098,0x010100d4,0x7f010020,0x7f01002a,0x7f01002b,0x7f01002c,0x7f01002d,0x7f01002e,0x7f01002f,0x7f010030,0x7f010031,0x7f010032,0x7f010033,0x7f010034};
	public static final int TitlePageIndicator_android_background=2;
	public static final int TitlePageIndicator_android_textColor=1;
	public static final int TitlePageIndicator_android_textSize=0;
	public static final int TitlePageIndicator_clipPadding=4;
	public static final int TitlePageIndicator_footerColor=5;
	public static final int TitlePageIndicator_footerIndicatorHeight=8;
	public static final int TitlePageIndicator_footerIndicatorStyle=7;
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
	public static final int TitlePageIndicator_footerLineHeight=6;
	public static final int TitlePageIndicator_footerPadding=10;
	public static final int TitlePageIndicator_linePosition=11;
	public static final int TitlePageIndicator_selectedBold=12;
	public static final int TitlePageIndicator_selectedColor=3;
	public static final int TitlePageIndicator_titlePadding=13;
	public static final int TitlePageIndicator_topPadding=14;
	
	
	/**
	 * fades = 2 selects 0x7f010035, and fadeLength = 4 selects 0x7f010037.
	 */
	public static final int[] UnderlinePageIndicator={0x010100d4,0x7f010020,0x7f010035,0x7f010036,0x7f010037};
	public static final int UnderlinePageIndicator_android_background=0;
	public static final int UnderlinePageIndicator_fadeDelay=3;
	public static final int UnderlinePageIndicator_fadeLength=4;
	public static final int UnderlinePageIndicator_fades=2;
	public static final int UnderlinePageIndicator_selectedColor=1;
	
	
	/**
	 * These are entries 0x19 to 0x1e. vpiTitlePageIndicatorStyle (0x1c) is at index 3, before
	 * vpiTabPageIndicatorStyle (0x1d) at index 4.
	 */
	public static final int[] ViewPagerIndicator={0x7f010019,0x7f01001a,0x7f01001b,0x7f01001c,0x7f01001d,0x7f01001e};
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
	public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
}
