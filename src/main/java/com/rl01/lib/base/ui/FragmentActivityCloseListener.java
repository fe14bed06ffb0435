/*
 * Click listener that calls finish on the IFragmentActivity passed in at construction, ignoring
 * which view fired it.
 */
package com.rl01.lib.base.ui;

import android.view.View;

/**
 * 结束界面监听类
 */
final class FragmentActivityCloseListener implements View.OnClickListener {

	final IFragmentActivity activity;

	/** 构造 */
	FragmentActivityCloseListener(IFragmentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}
