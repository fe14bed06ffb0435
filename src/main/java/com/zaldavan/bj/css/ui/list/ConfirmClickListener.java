/*
 * Dialog confirm listener that calls CommonUtils.openApnSettings with the activity, whichever
 * button index was pressed; it does not dismiss the dialog.
 */
package com.zaldavan.bj.css.ui.list;

import android.content.DialogInterface;

import com.zaldavan.bj.css.util.CommonUtils;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final CourseDetailActivity activity;

    ConfirmClickListener(CourseDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CommonUtils.openApnSettings(activity);
    }
}
