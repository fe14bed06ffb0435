/*
 * Stand-in for the share SDK's resource class (share service, not rebuilt): DrawableUtils reads
 * strings and drawables by name from the app's resources; a missing string gives its name, a
 * missing drawable a plain colour (white for names with "white", else grey).
 */
package com.baidu.sharesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class R {

	public static class DrawableUtils {

		private static int id(Context context, String name, String type) {
			return context.getResources().getIdentifier(name, type, context.getPackageName());
		}

		public static String getString(Context context, String name) {
			int id = id(context, name, "string");
			return id == 0 ? name : context.getString(id);
		}

		public static Drawable getDrawable(Context context, String name) {
			int id = id(context, name, "drawable");
			return id == 0 ? new ColorDrawable(name.contains("white") ? Color.WHITE : Color.GRAY)
					: context.getResources().getDrawable(id);
		}

		public static Bitmap getBitmap(Context context, String name) {
			Drawable drawable = getDrawable(context, name);
			int size = Utility.dip2px(context, 5);
			return draw(drawable, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size,
					drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size);
		}

		public static Drawable resizeImage(Context context, String name, int width, int height) {
			return new BitmapDrawable(context.getResources(), draw(getDrawable(context, name), width, height));
		}

		private static Bitmap draw(Drawable drawable, int width, int height) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(new Canvas(bitmap));
			return bitmap;
		}
	}
}
