/*
 * Each public method ends in one display call that uses the same image for loading and failure and
 * power-of-two downsampling; ImageManager.init has to run first.
 */
package com.rl01.lib.base.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 异步显示网络、本地（file://、drawable://）图片，defaultRes 为加载中及失败时的图片
 */
public final class ImageLoader {

	public static void displayImage(String uri, ImageView imageView, int defaultRes) {
		// IN_SAMPLE_POWER_OF_2 decodes large images at reduced size by halving until they fit the
		// view.
		ImageHelper.displayImage(uri, imageView,
				ImageHelper.createOptions(defaultRes, defaultRes, ImageScaleType.IN_SAMPLE_POWER_OF_2));
	}

	public static void display(String uri, ImageView imageView, int defaultRes) {
		displayImage(uri, imageView, defaultRes);
	}

	public static void display(String uri, ImageView imageView) {
		displayImage(uri, imageView, 0);
	}

	public static void load(String uri, ImageView imageView, int defaultRes) {
		displayImage(uri, imageView, defaultRes);
	}

	public static void loadImage(String uri, ImageView imageView, int defaultRes) {
		displayImage(uri, imageView, defaultRes);
	}

}
