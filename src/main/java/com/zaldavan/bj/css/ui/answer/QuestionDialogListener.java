/*
 * Reacts to the ConfirmDialog's buttons. Only submit does anything: it asks the dialog's
 * QuestionFragment to enter the course group, while back and cancel are ignored.
 */
package com.zaldavan.bj.css.ui.answer;

import com.rl01.lib.base.dialog.OnConfirmActionListener;

final class QuestionDialogListener implements OnConfirmActionListener {
	
    final QuestionDialogFragment dialog;

    QuestionDialogListener(QuestionDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBack() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSubmit() {
        this.dialog.fragment.enterCourseGroup();
    }
}
