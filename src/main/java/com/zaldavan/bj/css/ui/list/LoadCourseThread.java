/*
 * Background thread that reads the course catalog from the collect cache by resource name and
 * progress. A hit posts message 4 with the catalog tag, then message 1 with its children and
 * false, mirroring the network path in CourseDetailRequestCallback. A miss posts message 3 after
 * 100 ms.
 */
package com.zaldavan.bj.css.ui.list;

import android.util.Pair;

final class LoadCourseThread extends Thread {
    final CourseDetailActivity activity;

    LoadCourseThread(CourseDetailActivity act) {
        activity = act;
    }

    // 读取缓存中的课程目录
    @Override
    public final void run() {

        activity.catalog = activity.collectCache.queryDetail(activity.course.getResourceName(), activity.course.getProgress());
        if (activity.catalog == null) {
            activity.handler.sendEmptyMessageDelayed(3, 100);
        } else {
            activity.handler.sendMessage(activity.handler.obtainMessage(4, activity.catalog.getTag()));
            Pair destArgs = new Pair(activity.catalog.getChildren(), false);
            activity.handler.sendMessage(activity.handler.obtainMessage(1, destArgs));
        }
    }
}
