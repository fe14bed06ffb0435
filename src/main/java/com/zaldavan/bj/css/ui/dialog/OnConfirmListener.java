/*
 * Callback run, with no arguments, after the user confirms a dialog.
 */
package com.zaldavan.bj.css.ui.dialog;

public interface OnConfirmListener {
    void onConfirm();
}
