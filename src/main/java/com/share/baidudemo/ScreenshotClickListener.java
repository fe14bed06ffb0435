/*
 * Captures the activity's whole window as a bitmap, shows it in imageView and stores its PNG bytes
 * in imageBytes for an image share.
 */
package com.share.baidudemo;

import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;

final class ScreenshotClickListener implements View.OnClickListener {
    final ShareContentActivity activity;

    ScreenshotClickListener(ShareContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        View view = this.activity.getWindow().getDecorView();
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        // Lays the decor view out at full display size so the drawing cache covers the entire
        // screen.
        view.layout(0, 0, display.getWidth(), display.getHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        this.activity.imageView.setImageBitmap(bitmap);
        this.activity.imageBytes = ShareContentActivity.toPngBytes(bitmap);
    }
}
