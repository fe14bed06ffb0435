package com.rl01.lib.base.image;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.rl01.lib.base.R;
import com.zaldavan.bj.css.Jobs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void localFileReplacesPlaceholder() throws Exception {
		File file = folder.newFile("a.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader.loadImage("file://" + file.getAbsolutePath(), view, R.drawable.phone);
		// Right after the call the view still holds the placeholder resource, which is a
		// GradientDrawable here, so the load must not finish synchronously.
		assertTrue(view.getDrawable() instanceof GradientDrawable);
		// Jobs.waitFor idles the main looper until the decoded bitmap is set, and fails after its
		// timeout.
		Jobs.waitFor("the picture", () -> view.getDrawable() instanceof BitmapDrawable);
	}
}
