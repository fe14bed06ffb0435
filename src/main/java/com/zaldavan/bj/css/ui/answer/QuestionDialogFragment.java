/*
 * Shows a non-cancelable ConfirmDialog carrying the fragment's joinPrompt, with
 * QuestionDialogListener handling its buttons. The prompt is stored in the arguments as
 * "extra_content", so it is still there when the dialog is recreated.
 */
package com.zaldavan.bj.css.ui.answer;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.rl01.lib.base.dialog.ConfirmDialog;

public final class QuestionDialogFragment extends DialogFragment {
	
    QuestionFragment fragment;

    /**
     * The framework uses the no-argument constructor when it recreates the dialog; fragment then
     * stays null until onStart looks it up.
     */
    public QuestionDialogFragment() {
    }

    QuestionDialogFragment(QuestionFragment fragment) {
        this.fragment = fragment;
        Bundle bundleExtra = new Bundle();
        bundleExtra.putString("extra_content", this.fragment.joinPrompt);
        setArguments(bundleExtra);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), getArguments());
        confirmDialog.setCancelable(false);
        confirmDialog.setConfirmListener(new QuestionDialogListener(this));
        return confirmDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment == null) // restored by the fragment manager: join through the tab shown now
            this.fragment = (QuestionFragment) getFragmentManager().findFragmentByTag("fragment");
    }
}
