/*
 * Transparent dialog showing the ba_http_buffer layout, optionally replacing the message in its
 * text view.
 */
package com.rl01.lib.base.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.base.support.StringUtils;
import com.rl01.lib.base.ui.TransparentDialog;

/**
 * 等待对话框：args 的 "extra_content" 为提示文字（空时为“正在加载”）
 */
public class BufferDialog extends TransparentDialog {

	public BufferDialog(Context context, Bundle args) {
		super(context);
		this.setContentView(R.layout.ba_http_buffer);
		String message = args != null ? args.getString("extra_content") : null;
		// A null Bundle, a missing key or blank text keeps the layout's own text.
		if (!StringUtils.isBlank(message)) {
			((TextView) this.findViewById(R.id.text)).setText(message);
		}
	}

}
