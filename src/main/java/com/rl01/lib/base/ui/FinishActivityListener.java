/*
 * Click listener that finishes the IActivity passed to its constructor, whatever view was clicked.
 */
package com.rl01.lib.base.ui;

import android.view.View;

/**
 * 结束界面监听
 */
final class FinishActivityListener implements View.OnClickListener {

	final IActivity activity;

	/** 构造 */
	FinishActivityListener(IActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
