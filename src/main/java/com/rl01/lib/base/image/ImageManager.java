/*
 * Initialises the library's singleton loader with its default configuration, before any display
 * call.
 */
package com.rl01.lib.base.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 图片加载器初始化
 */
public final class ImageManager {

	public static void init(Context context) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(context));
	}

}
