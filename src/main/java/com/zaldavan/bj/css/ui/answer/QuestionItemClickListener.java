/*
 * Opens AnswerListActivity for a tapped question. It passes the lesson with its title set from the
 * fragment course's thumbnail value and starts the activity for result code 100.
 */
package com.zaldavan.bj.css.ui.answer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaldavan.bj.css.model.Lesson;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionFragment fragment;

    QuestionItemClickListener(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The tapped position is shifted down by one to index items; a null entry opens nothing.
        Lesson lesson = (Lesson) this.fragment.items.get(position - 1);
        if (lesson != null) {
            lesson.setTitle(this.fragment.course.getThumbnail());
            Intent intent = new Intent(this.fragment.getActivity(), AnswerListActivity.class);
            intent.putExtra("extra_first", lesson);
            this.fragment.getActivity().startActivityForResult(intent, 100);
        }
    }
}
