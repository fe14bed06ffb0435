/*
 * Handles taps on the resource list: the tapped Score plays through playResource only when its
 * count is 1, and otherwise a toast says no video is available. The Score is taken from
 * activity.resources by position, so the list's rows must follow that list's order.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Score;
import com.rl01.lib.base.support.AppUtils;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final CourseDetailActivity activity;

    VideoItemClickListener(CourseDetailActivity act) {
        activity = act;
    }

    // 点击列表条目
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Score score = (Score) activity.resources.get(position);
        if (score.getCount() == 1) {
            activity.playResource(view, score.getUrl(), score.getIcon(), score.getRemark(), score.getOrder());
        } else {
            AppUtils.showToast("暂时没有视频。。。");
        }
    }
}
