/*
 * On click, opens ShareContentActivity's dialog that lets the user choose camera or album as the
 * image source.
 */
package com.share.baidudemo;

import android.view.View;

final class PickImageClickListener implements View.OnClickListener {
    final ShareContentActivity activity;

    PickImageClickListener(ShareContentActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showImageSourceDialog(this.activity);
    }
}
