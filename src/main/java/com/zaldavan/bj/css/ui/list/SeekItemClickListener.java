/*
 * List click listener that ignores which row was tapped and only hides the activity's dialog 1000.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;
import android.widget.AdapterView;

final class SeekItemClickListener implements AdapterView.OnItemClickListener {

    final CourseDetailActivity activity;

    SeekItemClickListener(CourseDetailActivity act) {
        activity = act;
    }

    // 列表条目被点击
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.hideDialog(1000);
    }
}
