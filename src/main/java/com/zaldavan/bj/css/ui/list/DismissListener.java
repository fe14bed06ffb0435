/*
 * Popup dismiss listener with an empty onDismiss, so closing the popup triggers nothing in the
 * activity.
 */
package com.zaldavan.bj.css.ui.list;

import android.widget.PopupWindow;

// 弹出窗口消失时回调
final class DismissListener implements PopupWindow.OnDismissListener {
    final CourseDetailActivity activity;

    DismissListener(CourseDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onDismiss() {
    }
}
