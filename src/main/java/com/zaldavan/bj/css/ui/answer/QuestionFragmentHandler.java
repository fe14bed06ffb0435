package com.zaldavan.bj.css.ui.answer;

import android.os.Handler;
import android.os.Message;

final class QuestionFragmentHandler extends Handler {
    final QuestionFragment fragment;

    QuestionFragmentHandler(QuestionFragment paramQuestionFragment) {
        this.fragment = paramQuestionFragment;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        this.fragment.loadItems();
    }
}
