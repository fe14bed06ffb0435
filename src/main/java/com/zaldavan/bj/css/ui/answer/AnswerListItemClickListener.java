/*
 * Opens the comment list for a tapped answer. Taps on header rows are ignored. Otherwise the
 * answer at that position gets the current question's title and author and is passed to
 * QuestionCommentListActivity, which is started for a result with request code 100.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Course;
import com.rl01.lib.base.support.LogUtils;

final class AnswerListItemClickListener implements AdapterView.OnItemClickListener {
    
    final AnswerListActivity activity;

    AnswerListItemClickListener(AnswerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        try {
            if (position < this.activity.listView.getHeaderViewsCount()) {
                String message = "click  the titie " + position;
                LogUtils.debug();
                return;
            }
            // The tapped position is shifted down by one to index answers; any exception here,
            // such as an index out of range, is only logged.
            Course course = (Course) activity.answers.get(position - 1);
            Intent intent = new Intent(this.activity, QuestionCommentListActivity.class);
            course.setUrl(this.activity.question.getTitle());
            course.setRemark(this.activity.question.getAuthor());
            intent.putExtra("extra_first", course);
            intent.putExtra("extra_three", 6);
            this.activity.startActivityForResult(intent, 100);
            return;
        } catch (Exception e) {
            LogUtils.error();
        }
    }
}
