package com.share.baidudemo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Opens the camera (item 0) or the album (item 1); requestCode is the item's index,
 * which follows the dialog's item order. requestCode must match the cases onActivityResult
 * switches on.
 */
final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    final ShareContentActivity activity;

    int requestCode;

    ImageSourceDialogListener(ShareContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                requestCode = 0;
                // The camera writes the full photo to image.jpg on external storage, where
                // onActivityResult case 0 reads it back.
                intent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "image.jpg")));
                this.activity.startActivityForResult(intent, requestCode);
                break;
            case 1:
                intent = new Intent("android.intent.action.GET_CONTENT");
                requestCode = 1;
                // The album returns the chosen picture as a Uri in the result intent.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                this.activity.startActivityForResult(intent, requestCode);
        }
    }
}
