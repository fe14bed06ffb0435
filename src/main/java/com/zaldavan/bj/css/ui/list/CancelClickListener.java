/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the activity it holds
 * is not touched.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final CourseDetailActivity activity;

    CancelClickListener(CourseDetailActivity act) {
        activity = act;
    }

    // 关闭对话框
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
