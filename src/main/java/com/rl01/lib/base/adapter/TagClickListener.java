/*
 * Click handler that reads the TagBean stored under BaseAdapter2.TAG_KEY on the clicked view and
 * passes its position to onItemClick.
 */
package com.rl01.lib.base.adapter;

import android.view.View;

import com.rl01.lib.base.support.LogUtils;

/** 领域BaseAdapter的Item点击事件监听 **/
public final class TagClickListener implements View.OnClickListener {

	ItemClickListener listener;
	
	public TagClickListener(ItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onClick(final View view) {
		if(null != listener) {
			final Object obj = view.getTag(BaseAdapter2.TAG_KEY);		// 获取tag
			// A view without this tag is only logged, and no callback runs.
			if(null != obj) {
				final TagBean tb = (TagBean)obj; 
				listener.onItemClick(view, tb.position);
			} else {
				LogUtils.debug();
			}
		}
	}

}
