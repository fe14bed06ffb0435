/*
 * Handles taps on a course's chapter list by branching on the course's progress value. With
 * progress 5, only the chapter whose order is 1 starts playback, and any other chapter shows a
 * toast. Otherwise the tapped chapter becomes the activity's current chapter: it is marked
 * finished and its browsed indicator selected. The previous current chapter is then unmarked and
 * its row unselected, and the activity reloads course data. Tapping the chapter that is already
 * current returns before any reload.
 */
package com.zaldavan.bj.css.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.R;
import com.zaldavan.bj.css.model.Chapter;
import com.rl01.lib.base.support.AppUtils;

final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    final CourseDetailActivity activity;

    ChapterItemClickListener(CourseDetailActivity act) {
        activity = act;
    }

    // 章节列表项被点击
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Chapter chapter = (Chapter) activity.chapters.get(position);
        if (activity.course.getProgress() == 5) { // 公开课
            if (chapter.getOrder() == 1) {
                activity.playResource(view, chapter.getChapterId(), chapter.getChapterTitle(), chapter.getUrl(), chapter.getCount());
            } else {
                AppUtils.showToast("暂时没有视频。。。");
            }
        } else { // 共享课
            chapter.setFinished(true);
            // Some row layouts may lack the browsed view, hence the null check before selecting
            // it.
            if (view.findViewById(R.id.catalog_listview_item_chapter_browsed) != null) {
                view.findViewById(R.id.catalog_listview_item_chapter_browsed).setSelected(true);
            }
            if ((activity.characterInfo != null)) {
                // Re-tapping the current chapter keeps the finished mark just set and skips both
                // the unselect step and the reload.
                if (chapter.getChapterId().equals(activity.characterInfo.getChapterId())) {
                    return;
                }
                // The previous chapter's finished flag is cleared; its row, found by its id tag,
                // is unselected when on screen.
                activity.characterInfo.setFinished(false);
                view = activity.chapterList.findViewWithTag(activity.characterInfo.getChapterId());
                if (view != null) {
                    view.setSelected(false);
                }
            }
            // Assigned before loadCourseData(false); LoadListThread reads characterInfo's chapter
            // id when it queries cached resources.
            activity.characterInfo = chapter;
            activity.loadCourseData(false);
        }
    }
}
