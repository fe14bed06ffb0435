/*
 * Background thread that looks up the current chapter's cached videos, so characterInfo must be
 * set before it starts. A non-empty result goes to the handler as message 2, the same message the
 * chapter resource request posts; a null or empty result sends message 5 instead.
 */
package com.zaldavan.bj.css.ui.list;

import java.util.List;

final class LoadListThread extends Thread {
    final CourseDetailActivity activity;

    LoadListThread(CourseDetailActivity act) {
        activity = act;
    }

    // 从缓存中读取当前章节的资源
    @Override
    final public void run() {

        List list = activity.downloadCache.queryVideos(activity.course.getResourceName(), activity.characterInfo.getChapterId(),
                activity.course.getProgress());
        if (list == null || list.isEmpty()) {
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(2, list));
        }
    }
}
