/*
 * Edits one piece of text for another screen. The caller passes a title prefix and the current
 * content, and the finish button returns the trimmed text with an isupdate flag that says whether
 * it differs from what was passed in.
 */
package com.zaldavan.bj.css.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaldavan.bj.css.R;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.IActivity;

public class EditWordActivity extends IActivity implements
		View.OnClickListener {
	private EditText wordInput = null;
	private String originalText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_edit_word_activity);

		setHeaderTitleText(getIntent().getStringExtra("title_pre")
		                + getString(R.string.edit));

		showBackButton();

		showRightButton(R.string.finish, this);

		wordInput = (EditText) findViewById(R.id.word_input);

		originalText = getIntent().getStringExtra("content");
		wordInput.setText(StringUtils
		        .trimOrEmpty(originalText));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.right_btn) {
			String word = wordInput.getText().toString().trim();

			boolean isupdate = false;

			Intent intent = new Intent();
			intent.putExtra("content", word);

			// A blank original counts as changed only when the new text is non-blank. Otherwise
			// the untrimmed original is compared with the trimmed word, so an original of " hi"
			// against "hi" reports a change.
			if (StringUtils.isBlank(originalText)) {
				if (!StringUtils.isBlank(word)) {
					isupdate = true;
				}
			} else {
				if (!originalText.equals(StringUtils
				        .trimOrEmpty(word))) {
					isupdate = true;
				}
			}
			intent.putExtra("isupdate", isupdate);

			setResult(RESULT_OK, intent);

			this.finish();
		}
	}
}
