/*
 * Confirm listener that passes each Program in the activity's items list, filled by the code 7
 * download response, to playOrDownload with false. A null or empty list does nothing.
 */
package com.zaldavan.bj.css.ui.list;

import com.zaldavan.bj.css.model.Program;
import com.zaldavan.bj.css.ui.dialog.OnConfirmListener;

import java.util.List;

final class ReloadCallback implements OnConfirmListener {
    final CourseDetailActivity activity;

    ReloadCallback(CourseDetailActivity act) {
        activity = act;
    }

    @Override
    public final void onConfirm() {
        if (activity.items == null || activity.items.isEmpty()) {
            return;
        }
        for (Program p : (List<Program>) activity.items) {
            activity.playOrDownload(p, false);
        }
    }
}
