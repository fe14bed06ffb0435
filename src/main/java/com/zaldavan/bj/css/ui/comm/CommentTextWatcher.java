/*
 * Caps the comment text in SendCommentActivity at 140 as measured by calcLength, trimming
 * characters before the cursor after each edit and then updating the count text.
 */
package com.zaldavan.bj.css.ui.comm;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {

	/** the activity */
	private final SendCommentActivity activity;

	private int selectionStart;
	private int selectionEnd;

	// 构造函数
	CommentTextWatcher(SendCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();

		// The watcher is detached while trimming so that the deletions below do not call
		// afterTextChanged again; it is attached again afterwards.
		activity.contentEdit.removeTextChangedListener(activity.textWatcher);

		// 超过140字时从光标处向前删除
		while (SendCommentActivity.calcLength(s.toString()) > 140) {
			// Example: if each character counts as one, a cursor at 142 with a length of 142 takes
			// two passes, deleting positions 141 and then 140 and leaving the cursor at 140.
			s.delete(selectionStart - 1, selectionEnd);
			selectionStart--;
			selectionEnd--;
		}

		activity.contentEdit.setSelection(selectionStart);
		activity.contentEdit.addTextChangedListener(activity.textWatcher);

		activity.updateCountText();
	}


}
