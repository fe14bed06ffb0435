/*
 * Lets Html image tags load asynchronously. getDrawable returns an empty LevelListDrawable at once
 * and hands a hidden ImageView subclass to ImageLoader. When the loader sets an image on that
 * view, it adds the image as level 1 of the returned drawable, switches to that level and sizes
 * the bounds to the image.
 */
package com.zaldavan.bj.css.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.ImageView;

import com.rl01.lib.base.BaseApplication;
import com.rl01.lib.base.image.ImageLoader;

/**
 * 评论HTML中的图片：经 ImageLoader 异步加载，加载完成后填入返回给文本的 Drawable
 */
public final class HtmlImageGetter implements Html.ImageGetter {

	@Override
	public Drawable getDrawable(String source) {
		UrlDrawable drawable = new UrlDrawable();
		// Built on the application context, since the view is never shown and only receives the
		// loaded image.
		drawable.loader = new LoaderView(BaseApplication.getInstance(), drawable);
		ImageLoader.displayImage(source, drawable.loader, 0);
		return drawable;
	}

	static final class UrlDrawable extends LevelListDrawable {
		/**
		 * Keeps a reference to the loader view for as long as the drawable lives.
		 */
		ImageView loader;
	}

	/** 接收 ImageLoader 加载好的图片 */
	static final class LoaderView extends ImageView {
		final UrlDrawable target;

		LoaderView(Context context, UrlDrawable target) {
			super(context);
			this.target = target;
		}

		@Override
		public void setImageDrawable(Drawable d) {
			// A null drawable from the loader is ignored, and the drawable keeps its empty state.
			if (target != null && d != null) {
				target.addLevel(1, 1, d);
				target.setLevel(1);
				// Bounds start empty, so these intrinsic sizes are what give the image its size in
				// the text.
				target.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			}
		}
	}
}
