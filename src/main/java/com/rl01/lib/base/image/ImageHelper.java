/*
 * Builds Universal Image Loader display options and hands display requests to that library's
 * singleton loader.
 */
package com.rl01.lib.base.image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片显示选项与异步显示
 */
public final class ImageHelper {

	/** 加载中显示 loadingRes，地址为空或失败时显示 failRes；内存和磁盘缓存 */
	public static DisplayImageOptions createOptions(int loadingRes, int failRes, ImageScaleType scaleType) {
		// Images are cached in memory and on disk, and one failRes covers both an empty uri and a
		// failed load.
		return new DisplayImageOptions.Builder().showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
				.showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).imageScaleType(scaleType).build();
	}

	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

}
