/*
 * Enforces SendQuestionActivity's 140-unit limit after every edit. It deletes characters before
 * the cursor until countLength fits, then restores the cursor and refreshes the counter.
 */
package com.zaldavan.bj.css.ui.answer;

import android.text.Editable;
import android.text.TextWatcher;

//文本输入控制
final class WordLimitTextWatcher implements TextWatcher {
    
    final SendQuestionActivity activity;

    WordLimitTextWatcher(SendQuestionActivity activity) {
        this.activity = activity;
    }

    private int selectionStart;
    private int selectionEnd;

    @Override
    public void afterTextChanged(Editable s) {
        this.selectionStart = activity.contentEdit.getSelectionStart();
        this.selectionEnd = activity.contentEdit.getSelectionEnd();

        // The watcher detaches itself while deleting, because each delete would otherwise call
        // afterTextChanged again from inside this loop.
        this.activity.contentEdit.removeTextChangedListener(this.activity.textWatcher);
        // Example: 281 ASCII letters weigh 140.5 and round to 141, so one character before the
        // cursor is removed, leaving 280 letters and a count of 140.
        while (SendQuestionActivity.countLength(s.toString()) > 140L) {
            s.delete(this.selectionStart - 1, this.selectionEnd);
            this.selectionEnd -= 1;
            this.selectionStart -= 1;
        }
        this.activity.contentEdit.setSelection(this.selectionStart);
        this.activity.contentEdit.addTextChangedListener(this.activity.textWatcher);
        this.activity.updateWordCount();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
