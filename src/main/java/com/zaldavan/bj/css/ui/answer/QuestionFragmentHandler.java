/*
 * Reloads QuestionFragment's items on every message it receives, whatever its what code.
 */
package com.zaldavan.bj.css.ui.answer;

import android.os.Handler;
import android.os.Message;

final class QuestionFragmentHandler extends Handler {
    final QuestionFragment fragment;

    QuestionFragmentHandler(QuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.fragment.loadItems();
    }
}
