package com.zaldavan.bj.css;

/**
 * Attribute IDs use type byte 0x01. Entry indices run from 0x00 to 0x37, each used once, but
 * declaration order does not follow them. A new attribute would take 0x38, not the number after
 * its neighbour in the file.
 */
public final class R$attr {
        /**
         * These are static final int constants, so their values are copied into every class that
         * reads them at compile time. A changed value reaches those classes only after they are
         * rebuilt.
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
        public static final int linePosition=0x7f010031;
        public static final int lineWidth=0x7f010028;
        public static final int mainImage=0x7f010018;
        public static final int pageColor=0x7f010024;
        public static final int radius=0x7f010025;
        public static final int satelliteDistance=0x7f010017;
        public static final int selectedColor=0x7f010020;
        public static final int selectedBold=0x7f010032;
        public static final int titlePadding=0x7f010033;
        public static final int topPadding=0x7f010034;
        public static final int snap=0x7f010026;
        public static final int strokeColor=0x7f010027;
        public static final int strokeWidth=0x7f010021;
        public static final int unselectedColor=0x7f010022;
        public static final int totalSpacingDegree=0x7f010016;
        public static final int vpiTabPageIndicatorStyle=0x7f01001d;
        /**
          Set the style of the CirclePageIndicator.
         */
        public static final int vpiCirclePageIndicatorStyle=0x7f010019;
        /**
          Set the style of the IconPageIndicator.
         */
        public static final int vpiIconPageIndicatorStyle=0x7f01001a;
        /**
          Set the style of the LinePageIndicator.
         */
        public static final int vpiLinePageIndicatorStyle=0x7f01001b;
        public static final int vpiTitlePageIndicatorStyle=0x7f01001c;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f01001e;
        /**
          Set alternative background color for the adapter view.
         */
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        /**
          Whether the Indicator overlay(s) should be used
         */
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        /**
         * The ptr attributes hold the lowest indices, 0x00 to 0x12, and
         * ptrRefreshableViewBackground is index 0x00.
         */
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
          /**
           * gapWidth, 0x29, is declared last but fills the index between lineWidth (0x28) and
           * clipPadding (0x2a).
           */
          public static final int gapWidth=0x7f010029;
}
