/*
 * Tests ShareContentActivity opened with fixed content, a URL and a share_type. Page shares must
 * refuse a blank URL or show an error alert. Image shares must fill imageView and imageBytes from
 * either a camera result or a screenshot.
 */
package com.share.baidudemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareContentActivityTest {

	/**
	 * Each test chooses only the share mode, and the content and URL extras are the same for all.
	 */
	private static ShareContentActivity start(String shareType) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("shareContent", "内容").putExtra("shareUrl", "http://a.example/")
				.putExtra("share_type", shareType);
		return Robolectric.buildActivity(ShareContentActivity.class, intent).setup().get();
	}

	@Test
	public void emptyUrlIsRefused() {
		ShareContentActivity activity = start("page");
		((EditText) activity.findViewById(R.id.editText2)).setText(" ");
		activity.findViewById(R.id.button3).performClick();
		assertEquals("分享url和内容不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareErrorIsShownAsAlert() {
		ShareContentActivity activity = start("page");
		// The share fails in the test environment, and after idling its error must show in an
		// alert titled as an error.
		activity.findViewById(R.id.button3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("错误提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void cameraPictureFillsImageView() throws Exception {
		ShareContentActivity activity = start("image");
		activity.findViewById(R.id.button2).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the picture source dialog must be the camera, which starts an IMAGE_CAPTURE
		// activity for result.
		shadowOf(dialog).clickOnItem(0);
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// No camera runs, so the test writes a 100 by 50 JPEG to image.jpg in external storage,
		// the file the activity must read when the result arrives.
		try (FileOutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/image.jpg")) {
			Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		// An intrinsic width of 20 from a picture 100 pixels wide shows that the activity does not
		// display the picture at full size.
		assertEquals(20, activity.imageView.getDrawable().getIntrinsicWidth());
		assertNotNull(activity.imageBytes);
	}

	@Test
	public void screenshotFillsImageView() {
		ShareContentActivity activity = start("image");
		// button4 needs no dialog and no result: one click must fill both the view and the bytes.
		activity.findViewById(R.id.button4).performClick();
		assertNotNull(activity.imageView.getDrawable());
		assertNotNull(activity.imageBytes);
	}
}
